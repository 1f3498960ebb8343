package com.ixdevia.iwan2.common.jsinterface;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Bridge registered as "webBrowserJsInterface" on pages hosted by an Activity. No page or code
 * calls a method of it, so it offers none.
 */
public class WebBrowserJsInterface {

	public WebBrowserJsInterface(Activity activity, WebView webView) {
	}
}
