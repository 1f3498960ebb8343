/*
 * Closes the confirm dialog and clears the WebView cache, including disk files, through a
 * temporary WebView.
 */
package com.ixdevia.iwan2.module.setting;

import android.view.View;
import android.webkit.WebView;

class ClearCacheConfirmListener implements View.OnClickListener {

	final ClearCacheDialogListener parent;

	ClearCacheConfirmListener(ClearCacheDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
		// The WebView exists only to call clearCache and is destroyed right after.
		WebView webView = new WebView(parent.fragment.activity);
		webView.clearCache(true);
		webView.destroy();
	}
}
