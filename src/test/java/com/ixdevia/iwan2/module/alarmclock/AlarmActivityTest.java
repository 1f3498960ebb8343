/*
 * Drives the reminders overview (AlertActivity) and the alarm editor (AlarmActivity) it opens, and
 * checks the alarm string kept by CloudSettingsManager. The string holds four comma-separated
 * fields; the tests rely on the time as HHmm, one digit per weekday box and an on/off flag at the
 * end. Each test runs the activities through their lifecycle in order, because what the code does
 * on pause and resume is part of the check.
 */
package com.ixdevia.iwan2.module.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.iwan2.common.server.SignedInUser;
import com.ixdevia.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reminders overview and the alarm editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
	private Context context;
	private CloudSettingsManager settings;

	@Before
	public void signIn() {
		context = RuntimeEnvironment.getApplication();
		SignedInUser.signIn(context, "ann");
		settings = new CloudSettingsManager(context);
	}

	@Test
	public void alarmAtHalfPastSevenOnWeekdaysIsSavedAndShownAgain() {
		// The overview is only paused while the editor is in front, so it can be resumed later and
		// show the saved alarm.
		ActivityController<AlertActivity> overview = Robolectric.buildActivity(AlertActivity.class).setup();
		overview.get().findViewById(R.id.layout_alarm).performClick();
		Intent next = shadowOf(overview.get()).getNextStartedActivity();
		overview.pause();
		ActivityController<AlarmActivity> editor = Robolectric.buildActivity(AlarmActivity.class, next).setup();

		editor.get().timeText.performClick();
		// Each picker is a dialog; the latest one is read from ShadowDialog before its wheels are
		// set, the first to 7 and the second to 30.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wvThunderWheel)).setCurrentItem(7);
		((WheelView) dialog.findViewById(R.id.rm_popupTitleBar_wv_timeMimute)).setCurrentItem(30);
		dialog.findViewById(R.id.btn_OK).performClick();
		editor.get().findViewById(R.id.layout_week).performClick();
		dialog = ShadowDialog.getLatestDialog();
		ViewGroup boxes = (ViewGroup) dialog.findViewById(R.id.layout_week_boxes);
		// Checks the first five of the seven boxes and clears the rest, which shows up as
		// "1111100" in the saved string.
		for (int day = 0; day < 7; day++) {
			((CheckBox) boxes.getChildAt(day)).setChecked(day < 5);
		}
		dialog.findViewById(R.id.btn_OK).performClick();
		// The editor is run to destroy and the looper idled before the stored string is read.
		editor.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();

		// Time 0730, five day flags, "00", and a last field of 1 for on.
		assertEquals("0730,1111100,00,1", settings.getAlarm());
		// Resuming the overview makes it read the alarm again, so it now shows the new time and
		// the on state.
		overview.resume();
		assertEquals("07:30", overview.get().alarmText.getText().toString());
		assertEquals(context.getString(R.string.on), overview.get().stateText.getText().toString());
		overview.pause().stop().destroy();
		// A new editor built without an intent has to load the stored alarm itself.
		editor = Robolectric.buildActivity(AlarmActivity.class).setup();
		AlarmActivity reopened = editor.get();
		assertEquals("AM 07:30", reopened.timeText.getText().toString());
		// Index 4 is the last checked box and index 5 the first cleared one.
		assertEquals(View.VISIBLE, reopened.weekViews[4].getVisibility());
		assertEquals(View.GONE, reopened.weekViews[5].getVisibility());
		editor.pause().stop().destroy();
	}

	@Test
	public void switchingTheAlarmOffOnTheOverviewStoresItOffAndTheEditorLeavesItOff() {
		// The stored alarm starts with its last field at 1, so the overview's checkbox starts
		// checked.
		settings.setAlarm("0730,1111100,10,1", false);
		ActivityController<AlertActivity> overview = Robolectric.buildActivity(AlertActivity.class).setup();
		assertTrue(overview.get().alarmCheckBox.isChecked());

		// The click turns the last field to 0 and the label to "off"; the stored string is checked
		// after the overview is paused.
		overview.get().alarmCheckBox.performClick();
		assertEquals(context.getString(R.string.off), overview.get().stateText.getText().toString());
		overview.pause();

		assertEquals("0730,1111100,10,0", settings.getAlarm());
		overview.stop().destroy();

		// Opening the editor and leaving it unchanged does not switch the alarm on.
		Robolectric.buildActivity(AlarmActivity.class).setup().pause().stop().destroy();
		// An editor opened and closed without changes writes back the last field unchanged at 0.
		assertEquals("0730,1111100,10,0", settings.getAlarm());
	}
}
