/*
 * Cancel button handler that closes the clear-cache dialog held by its parent listener.
 */
package com.ixdevia.iwan2.module.setting;

import android.view.View;

class DismissListener implements View.OnClickListener {
	final ClearCacheDialogListener parent;

	DismissListener(ClearCacheDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}
}
