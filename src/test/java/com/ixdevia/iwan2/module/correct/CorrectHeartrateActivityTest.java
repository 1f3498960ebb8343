package com.ixdevia.iwan2.module.correct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.server.ble.BandRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import bandstub.BandStandIn;

/**
 * The calibration button sends AT+CALDC to the band, and its answer shows in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectHeartrateActivityTest {

	@Test
	public void bandsAnswerShowsAndItsButtonLeaves() throws Exception {
		BandStandIn band = BandRig.linkedBand("ann", "C0:FF:EE:00:00:13");
		CorrectHeartrateActivity activity = Robolectric.buildActivity(CorrectHeartrateActivity.class).setup().get();

		band.sensorCalibrates = false;
		activity.findViewById(R.id.btn).performClick();
		AlertDialog failed = answer("Calibration failed");
		// Dismisses the failure answer so that the second press starts from a clear screen.
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		band.sensorCalibrates = true;
		activity.findViewById(R.id.btn).performClick();
		AlertDialog done = answer("Calibration done");
		// Two presses give two commands, because the failed attempt was sent too.
		assertEquals(2, Collections.frequency(band.commands, "AT+CALDC"));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so that work queued by the click completes before the finishing
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** Waits for a new dialog, which must carry that message. */
	private static AlertDialog answer(String message) throws Exception {
		// Captures the current latest dialog, so the wait ends only on a dialog created after this
		// point, not on an earlier one.
		final Dialog before = ShadowAlertDialog.getLatestDialog();
		BandRig.waitFor("the band's answer", 10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestDialog() != before;
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}
}
