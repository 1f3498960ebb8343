/*
 * Checks the sedentary reminder screen against the settings store. Cancelling a wheel dialog
 * leaves both the shown value and the stored value untouched, while confirmed edits are stored
 * when the screen pauses. Each test signs a user in first, so the store and the screen read and
 * write that user's settings. The stored value is a comma-separated string whose first field is
 * the interval in minutes; for example, 090 is shown as "90 min".
 */
package com.ixdevia.iwan2.module.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.wheel.widget.WheelView;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sedentary reminder screen: its wheel dialogs and what leaving it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class LongSitActivityTest {
	private Context context;
	private CloudSettingsManager settings;

	@Before
	public void signIn() {
		context = RuntimeEnvironment.getApplication();
		SignedInUser.signIn(context, "ann");
		// Built after signing in, so it reads and writes the same user's settings as the screen.
		settings = new CloudSettingsManager(context);
	}

	@Test
	public void cancellingTheIntervalDialogLeavesTheStoredValue() {
		// Seeds a 90-minute interval before the screen is built, so setup shows it in the interval
		// text.
		settings.setSedentary("090,0800,1700,1", false);
		ActivityController<LongSitActivity> screen = Robolectric.buildActivity(LongSitActivity.class).setup();

		screen.get().findViewById(R.id.tv_interval).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wvThunderWheel)).setCurrentItem(0);
		// Cancel instead of OK: the wheel was moved to item 0, so any change in the shown or
		// stored value would mean the cancel still applied it.
		dialog.findViewById(R.id.btn_cancel).performClick();
		// Pausing is when the screen saves, so pausing before the asserts also shows that the
		// cancelled choice was not stored.
		screen.pause();

		assertFalse(dialog.isShowing());
		assertEquals("90 min", screen.get().intervalText.getText().toString());
		assertEquals("090,0800,1700,1", settings.getSedentary());
		// The save toast seen in the other test does not appear, since nothing changed.
		assertEquals(0, ShadowToast.shownToastCount());
		screen.stop().destroy();
	}

	@Test
	public void nineToFiveEveryHourIsSavedOnceOnLeaving() {
		// Sets the shared connection state to connected without any band, the state under which
		// this test expects the save and its toast.
		BleServer.getInstance(context).connectionState = ConnectionState.CONNECTED;
		ActivityController<LongSitActivity> screen = Robolectric.buildActivity(LongSitActivity.class).setup();
		LongSitActivity activity = screen.get();

		activity.enableCheckBox.performClick();
		activity.startTimeText.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wvThunderWheel)).setCurrentItem(9);
		// OK after start wheel item 9 is what shows "09:00" below.
		dialog.findViewById(R.id.btn_OK).performClick();
		activity.intervalText.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wvThunderWheel)).setCurrentItem(1);
		dialog.findViewById(R.id.btn_OK).performClick();
		// This first pause stores 060,0900,1700,1: interval item 1 gives 060 and start item 9
		// gives 0900.
		screen.pause();

		assertEquals("09:00", activity.startTimeText.getText().toString());
		assertEquals("060,0900,1700,1", settings.getSedentary());
		assertEquals(activity.getString(R.string.afar), ShadowToast.getTextOfLatestToast());
		// A second pause with nothing changed saves and toasts no more.
		screen.resume().pause();
		assertEquals(1, ShadowToast.shownToastCount());
		screen.stop().destroy();
	}
}
