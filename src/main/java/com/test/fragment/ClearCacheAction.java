/*
 * Clears the app's WebView cache through a temporary WebView, then logs the name of the private
 * "cache" directory.
 */
package com.test.fragment;

import android.content.Context;
import android.webkit.WebView;

import com.ixdevia.iwan2.module.list.item.ItemClickListener;

import dolphin.tools.util.Logger2;

class ClearCacheAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ClearCacheAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		WebView webView = new WebView(fragment.activity);
		// Passing true also removes the cached disk files, not only the in-memory cache.
		webView.clearCache(true);
		webView.destroy();
		// getDir creates the directory if it does not exist yet.
		Logger2.log(fragment.activity.getDir("cache", Context.MODE_PRIVATE).getName());
	}

}
