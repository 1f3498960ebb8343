package com.ixdevia.iwan2.module.web;

import android.webkit.WebView;

//页面加载的时候做出回调
public class PageLoadListener {
	//加载正常页面的时候 在回调接口中调用
	public void onNormalPageLoaded(WebView webView, String url) {
	}

	//加载首页的时候 在回调接口中调用
	public void onHomePageLoaded(WebView webView, String url) {
	}
}
