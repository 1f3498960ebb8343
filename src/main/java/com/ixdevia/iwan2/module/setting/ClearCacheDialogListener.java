/*
 * Menu action that shows a confirm dialog for clearing web data. Its OK and cancel buttons hold a
 * reference back to this listener so they can reach the dialog.
 */
package com.ixdevia.iwan2.module.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ClearCacheDialogListener implements ItemClickListener {

	final SettingFragment fragment;
	Dialog dialog;

	ClearCacheDialogListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick() {
		// The dialog is built once, on the first click, and reused. Later clicks only show it
		// again.
		if (null == dialog) {
			View view = View.inflate(fragment.activity, R.layout.dialog_percent, null);
			View cancel = view.findViewById(R.id.percent_dlg_cancel);
			view.findViewById(R.id.percent_dlg_ok).setOnClickListener(new ClearCacheConfirmListener(this));
			// Both button listeners read the dialog field, which is set on the next line before
			// the dialog can be shown.
			cancel.setOnClickListener(new DismissListener(this));
			dialog = new AlertDialog.Builder(fragment.activity).setView(view).create();
		}
		dialog.show();
	}
}
