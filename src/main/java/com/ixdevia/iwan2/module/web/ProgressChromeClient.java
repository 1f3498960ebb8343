/*
 * Chrome client for BizWebView that keeps the alert logging and also logs each page-load progress
 * update.
 */
package com.ixdevia.iwan2.module.web;

import android.webkit.WebView;

import com.ixdevia.fitband.android.commons.log.LogUtil;

class ProgressChromeClient extends AlertLoggingChromeClient {
	final BizWebView outerView;

	ProgressChromeClient(BizWebView outerView) {
		this.outerView = outerView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		// newProgress runs from 0 to 100; every change is logged together with its caller.
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "webview newProgress = " + newProgress);
	}
}
