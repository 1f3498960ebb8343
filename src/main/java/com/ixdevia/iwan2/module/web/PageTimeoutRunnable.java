/*
 * Runs when a page load takes longer than the client's timeout. It stops the load and clears the
 * shared pendingTask so the next onPageStarted can arm a new timeout. It then reports the timeout
 * through the client's onReceivedError with code 408, which spends one retry.
 */
package com.ixdevia.iwan2.module.web;

import android.webkit.WebView;

import com.ixdevia.fitband.android.commons.log.LogUtil;

class PageTimeoutRunnable implements Runnable {
	final BizWebViewClient client;
	final WebView webView;
	final String url;

	PageTimeoutRunnable(BizWebViewClient client,
						WebView webView,
						String url) {
		this.client = client;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run() {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "Web load timeout");
		webView.stopLoading();
		client.webView.pendingTask = null;
		client.onReceivedError(webView, 408, "Timeout", url);
	}
}
