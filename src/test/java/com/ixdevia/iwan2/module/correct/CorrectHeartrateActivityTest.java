package com.ixdevia.iwan2.module.correct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.correct.fragment.CorrectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The calibration screen shows the band's answer to AT+CALDC as the band link hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectHeartrateActivityTest {

	@Test
	public void bandsAnswerShowsAndItsButtonLeaves() {
		CorrectHeartrateActivity activity = Robolectric.buildActivity(CorrectHeartrateActivity.class).setup().get();
		activity.findViewById(R.id.btn).performClick();

		CorrectFragment.sendResult(activity, false);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog failed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Calibration failed", shadowOf(failed).getMessage().toString());

		CorrectFragment.sendResult(activity, true);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Calibration done", shadowOf(done).getMessage().toString());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
