/*
 * Answers the calibration-result broadcast. If the static flag is true, it builds the success
 * alert with OkDialogListener; otherwise it builds the error alert with CancelDialogListener. It
 * stores the dialog on the fragment and shows it.
 */
package com.ixdevia.iwan2.module.correct.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;

class CorrectResultReceiver extends SafeBroadcastReceiver {
	final CorrectFragment fragment;

	CorrectResultReceiver(CorrectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		super.onReceiveIntent(context, intent);

		if (CorrectFragment.showSuccess) {
			fragment.dialog = new AlertDialog.Builder(
					fragment.activity)
					.setMessage(R.string.calibration_success)
					.setPositiveButton(R.string.OK, new OkDialogListener(this))
					.create();
		} else {
			fragment.dialog = new AlertDialog.Builder(
					fragment.activity)
					.setMessage(R.string.calibration_err)
					.setPositiveButton(R.string.OK,  new CancelDialogListener(this))
					.create();
		}
		// The flag is reset so a later broadcast that no false result came before shows success.
		CorrectFragment.showSuccess = true;
		fragment.dialog.show();
	}
}
