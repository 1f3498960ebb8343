/*
 * Long-click listener that swallows every long press on the WebView.
 */
package com.ixdevia.iwan2.module.web;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
	final BizWebView outer;

	WebViewLongClickListener(BizWebView outer) {
		this.outer=outer;
	}
	@Override
	public boolean onLongClick(View v) {
		// Returning true marks the event as consumed, so no selection or context menu starts.
		return true;
	}
}
