package com.ixdevia.iwan2.module.alarmclock;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * A wheel dialog's cancel button: closes the dialog and leaves the setting as it was.
 */
class LongSitIntervalCancelListener implements OnClickListener {
	final Activity activity;
	final Dialog dialog;

	LongSitIntervalCancelListener(Activity act, Dialog dlg) {
		activity = act;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
