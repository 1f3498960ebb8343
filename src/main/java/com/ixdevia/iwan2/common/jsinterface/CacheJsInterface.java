package com.ixdevia.iwan2.common.jsinterface;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Bridge registered as "cacheJsInterface" on pages hosted by an Activity. No page or code calls a
 * method of it, so it offers none.
 */
public class CacheJsInterface {

	public CacheJsInterface(Activity activity, WebView webView) {
	}
}
