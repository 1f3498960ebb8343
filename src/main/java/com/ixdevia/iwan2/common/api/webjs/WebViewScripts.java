/*
 * Builds javascript: URLs and loads them into a WebView so that the page runs a named global
 * function. Every send method funnels through runScript, which does nothing for a null WebView and
 * logs each script it loads. Arguments are concatenated into the call text without quoting or
 * escaping. So sendBandElement and sendHeartRate need strings that are already valid JavaScript
 * expressions, such as a number or an object literal.
 */
package com.ixdevia.iwan2.common.api.webjs;

import android.webkit.WebView;

import com.ixdevia.fitband.android.commons.log.LogUtil;

/**
 * Calls JavaScript functions of the page loaded in a WebView.
 */
public class WebViewScripts {
	/**
	 * Example: for s = "reload()" this loads the URL javascript:reload().
	 */
	public static void runScript(WebView webView,String s) {
		if (webView!=null) {
			String url = "javascript:" + s;
			webView.loadUrl(url);
			LogUtil.logWithCaller(
					LogUtil.getCallerInfo(),
					"webview.loadUrl(s) s=" + s);		
		}
	}

	public static void sendBandElement(WebView webView,String sEle) {
		WebViewScripts.runScript(webView,"bandele(" + sEle + ")");
	}

	public static void sendHeartRate(WebView webView,String sHeart) {
		WebViewScripts.runScript(webView,"heartrate(" + sHeart + ")");
	}

	public static void sendDownloadProgress(WebView webView,int progress) {
		// An int such as 42 yields the call downloadprogress(42).
		WebViewScripts.runScript(webView,"downloadprogress(" + progress + ")");
	}
	public static void sendDownloadOk(WebView webView) {
		WebViewScripts.runScript(webView,"downloadok()");
	}
	public static void sendPlay(WebView webView) {
		WebViewScripts.runScript(webView,"play_p()");
	}
	public static void sendGiveUp(WebView webView) {
		WebViewScripts.runScript(webView,"giveup()");
	}
	public static void sendBluetoothOn(WebView webView) {
		WebViewScripts.runScript(webView,"bluetn()");
	}
	public static void sendBluetoothOff(WebView webView) {
		WebViewScripts.runScript(webView,"bluets()");
	}
	public static void sendBluetoothFailed(WebView webView) {
		WebViewScripts.runScript(webView,"bluetf()");
	}
	public static void sendReload(WebView webView) {
		WebViewScripts.runScript(webView,"reload()");
	}
}
