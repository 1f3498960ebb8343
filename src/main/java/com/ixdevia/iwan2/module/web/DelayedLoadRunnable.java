/*
 * Tells the page about Bluetooth state when run. If the view's bleReady flag is set, it reports
 * the view's current mode and then calls sendBluetoothOff; otherwise it calls sendBluetoothFailed.
 */
package com.ixdevia.iwan2.module.web;

import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;

//根据蓝牙状态通知 Web 页面
class DelayedLoadRunnable implements Runnable {
	final BizWebView webView;

	DelayedLoadRunnable(BizWebView webView) {
		this.webView = webView;
	}

	@Override
	public void run() {
		if (webView.bleReady) {
			webView.reportStatus(webView.getContext(), true, webView.mode);
			WebViewScripts.sendBluetoothOff(webView.webView);
		}
		else {
			WebViewScripts.sendBluetoothFailed(webView.webView);
		}
	}
}
