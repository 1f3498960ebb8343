/*
 * Applies the shared WebSettings for the app's WebViews and exposes two Activity-bound JavaScript
 * bridges. BizWebView calls configureSettings for every view, but calls registerInterfaces only
 * when its context is an Activity.
 */
package com.ixdevia.iwan2.module.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.jsinterface.CacheJsInterface;
import com.ixdevia.iwan2.common.jsinterface.WebBrowserJsInterface;

/**
 * Webview的配置
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebConfigurator {

	public static void configureSettings(WebSettings webSettings, Context context) {
		// Delegates to applySettings, which sets the flags first and then the storage paths.
		applySettings(webSettings, context);
	}

	private static void applySettings(WebSettings webSettings, Context context) {
		// 不支持缩放
		webSettings.setSupportZoom(false);
		// 隐藏原生的缩放控件
		webSettings.setDisplayZoomControls(false);
		// 支持脚本
		webSettings.setJavaScriptEnabled(true);
		//本地存储
		webSettings.setDomStorageEnabled(true);
		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);
		//允许js自动打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//使用宽视口
		webSettings.setUseWideViewPort(true);

		//设置webview的数据库路径
		String webCacheDir = StoragePaths.getCacheDir2(context);
		// Both paths sit under getCacheDir2, so base "/c" gives "/c/webDb" and "/c/webCache". Only
		// the base directory is logged.
		final String webCachePath = webCacheDir + "/webDb";
		//设置webview的Application缓存路径
		final String webAppCachePath = webCacheDir + "/webCache";
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "webCachePath = " + webCacheDir);
		webSettings.setDatabasePath(webCachePath);
		webSettings.setAppCachePath(webAppCachePath);

		// Database and app cache are enabled after their paths are set above.
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
	}

	/**
	 * 注册js接口
	 * */
	public static void registerInterfaces(final Activity mainView, final WebView webView){
		// The page reaches these as window.cacheJsInterface and window.webBrowserJsInterface. Each
		// holds the Activity and the WebView it was registered on.
		webView.addJavascriptInterface(new CacheJsInterface(mainView, webView), "cacheJsInterface");
		webView.addJavascriptInterface(new WebBrowserJsInterface(mainView, webView), "webBrowserJsInterface");
	}
}
