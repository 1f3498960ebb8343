/*
 * Handles cancel in the switch-account dialog: closes it, keeps the currently bound QQ account,
 * completes login and closes the screen.
 */
package com.ixdevia.iwan2.module.data;

import android.content.DialogInterface;

/**
 * CancelLoginListener
 */
class CancelLoginListener implements DialogInterface.OnClickListener {

	final DataManageActivity activity;
	
	CancelLoginListener(DataManageActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
		activity.completeLogin();

		activity.finish();
	}

}
