/*
 * Click handler that only dismisses the Dialog passed to its constructor; the SleepTimeFragment
 * owner is stored alongside it.
 */
package com.ixdevia.iwan2.module.scan;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final SleepTimeFragment owner;
	final Dialog dialog;
	
	DialogDismissListener(SleepTimeFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
