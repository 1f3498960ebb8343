/*
 * Loads the js field of a CrossExcuteJs into the view's inner WebView. Wrapping the call in a
 * Runnable lets callers post it to the thread that owns the WebView.
 */
package com.ixdevia.iwan2.module.web;

import com.ixdevia.iwan2.common.jsinterface.CommonsJsInterface;

class LoadUrlRunnable implements Runnable {
	final BizWebView webView;
	final CommonsJsInterface.CrossExcuteJs js;

	LoadUrlRunnable(BizWebView webView, CommonsJsInterface.CrossExcuteJs js) {
		this.webView = webView;
		this.js = js;
	}

	@Override
	public void run() {
		webView.webView.loadUrl(js.js);
	}
}
