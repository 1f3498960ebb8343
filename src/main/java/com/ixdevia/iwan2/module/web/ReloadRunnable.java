/*
 * Reloads the view's inner WebView when run, so the reload can be posted to the thread that owns
 * it.
 */
package com.ixdevia.iwan2.module.web;

class ReloadRunnable implements Runnable {
	final BizWebView webView;

	ReloadRunnable(BizWebView webView) {
		this.webView = webView;
	}

	@Override
	public void run() {
		webView.webView.reload();
	}
}
