package com.ixdevia.iwan2.common.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Bridge shared by every BizWebView page ("commonsJsInterface"): lets one page run a script in the
 * other open pages whose address contains a tag.
 */
public class CommonsJsInterface {

	public CommonsJsInterface(Context context, WebView webView) {
	}

	/**
	 * Posts js (a full javascript: URL) for every BizWebView whose page address contains tag.
	 */
	@JavascriptInterface
	public void crossExcuteJs(String tag, String js) {
		CrossExcuteJs event = new CrossExcuteJs();
		event.tag = tag;
		event.js = js;
		EventBus.getDefault().post(event);
	}

	public static class CrossExcuteJs {
		public String tag;
		public String js;
	}
}
