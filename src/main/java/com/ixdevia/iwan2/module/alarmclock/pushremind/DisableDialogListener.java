/*
 * Button handler for the dialog from showPermissionDialog: calls a.a with the fragment's activity,
 * then dismisses the dialog.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.app.Dialog;

import com.litesuits.common.c.a;

import fynn.app.i;

class DisableDialogListener implements i {
	final NotificationSettingsFragment fragment;
	
	DisableDialogListener(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(Dialog dialog, int which) {
		// 去设置权限
		a.a(fragment.activity);
		dialog.dismiss();
	}
}
