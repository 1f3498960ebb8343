package com.ixdevia.iwan2.module.alarmclock;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.iwan2.common.server.ble.BandRig;
import com.ixdevia.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import bandstub.BandStandIn;

/**
 * With the band connected, the alarm and the sedentary reminder are sent to it as they are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmBandTest {

	@Test
	public void alarmAndSedentaryReminderReachTheBand() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SignedInUser.signIn(context, "ann");
		BandRig.phone();
		final BandStandIn band = new BandStandIn("Coolband", (byte) 0, "C0:FF:EE:00:00:14");
		BandRig.connectBound(band);

		ActivityController<AlarmActivity> editor = Robolectric.buildActivity(AlarmActivity.class).setup();
		// Tapping the time opens the wheel dialog; setting the minute wheel to item 30 is what
		// makes the alarm value's minutes read 30.
		editor.get().timeText.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wv_timeMimute)).setCurrentItem(30);
		dialog.findViewById(R.id.btn_OK).performClick();
		// Leaving the editor triggers the alarm save, but the test does not wait for the send
		// here; the poll below covers it.
		editor.pause().stop().destroy();

		// These are the same edits as in LongSitActivityTest's saving test: start wheel item 9 and
		// interval wheel item 1.
		ActivityController<LongSitActivity> sit = Robolectric.buildActivity(LongSitActivity.class).setup();
		sit.get().enableCheckBox.performClick();
		sit.get().startTimeText.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wvThunderWheel)).setCurrentItem(9);
		dialog.findViewById(R.id.btn_OK).performClick();
		sit.get().intervalText.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wvThunderWheel)).setCurrentItem(1);
		dialog.findViewById(R.id.btn_OK).performClick();
		sit.pause().stop().destroy();

		// Polls for up to 10000 ms until both commands are in the map; asserting earlier could
		// read a missing key as null.
		BandRig.waitFor("the alarm and the reminder on the band", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return band.settings.containsKey("AT+ALARM") && band.settings.containsKey("AT+SIT");
			}
		});
		assertEquals("0730,1111100,00,1", band.settings.get("AT+ALARM"));
		// Interval item 1 gives 060 and start item 9 gives 0900; the end, 1700, is left as the
		// screen had it.
		assertEquals("060,0900,1700,1", band.settings.get("AT+SIT"));
	}
}
