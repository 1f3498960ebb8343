/*
 * Handles the button of the calibration-success dialog. It cancels the dialog, then calls back()
 * on the owning fragment.
 */
package com.ixdevia.iwan2.module.correct.fragment;

import android.content.DialogInterface;

class OkDialogListener implements DialogInterface.OnClickListener {
	final CorrectResultReceiver receiver;

	OkDialogListener(CorrectResultReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		receiver.fragment.back();
	}
}
