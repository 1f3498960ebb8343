/*
 * Pushes one DataItem's element string into the view's page through sendBandElement. It keeps the
 * view and the item so the push can run at a later time.
 */
package com.ixdevia.iwan2.module.web;

import com.ixdevia.biz.data.DataItem;
import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;

//发送数据数据到 Web 页面
class DataLoadRunnable implements Runnable {
	final BizWebView webView;
	final DataItem item;

	DataLoadRunnable(BizWebView webView, DataItem item) {
		this.webView = webView;
		this.item = item;
	}

	@Override
	public void run() {
		WebViewScripts.sendBandElement(webView.webView, item.element);
	}
}
