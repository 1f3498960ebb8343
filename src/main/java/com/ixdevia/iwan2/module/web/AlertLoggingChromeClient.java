/*
 * Logs every JavaScript alert message from the page, then hands it to the default WebChromeClient
 * handling, which lets the WebView show it normally.
 */
package com.ixdevia.iwan2.module.web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdevia.iwan2.util.LogUtils;

/**
 * 记录js alert的内容
 */
public class AlertLoggingChromeClient extends WebChromeClient {
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The message is logged before the default handling runs, so it is recorded even if the
		// dialog is dismissed.
		LogUtils.log("js alert -> " + message);
		return super.onJsAlert(view, url, message, result);
	}
}
