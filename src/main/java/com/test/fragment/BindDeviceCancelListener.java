/*
 * Negative-button handler for the device-binding dialog: pressing it only cancels the dialog and
 * changes no stored data.
 */
package com.test.fragment;

import android.content.DialogInterface;

class BindDeviceCancelListener implements DialogInterface.OnClickListener {
	
	final BindDeviceDialogAction owner;
	
	BindDeviceCancelListener(BindDeviceDialogAction owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
