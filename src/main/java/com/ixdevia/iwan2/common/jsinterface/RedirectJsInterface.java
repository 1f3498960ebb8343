/*
 * Lets JavaScript in a WebView open a fragment by name in CommonPortraitActivity, launched from
 * the given activity; an empty name is only logged. The four-argument form also hands three
 * strings to the fragment in a Bundle.
 */
package com.ixdevia.iwan2.common.jsinterface;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import dolphin.tools.util.StringUtil;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;

public class RedirectJsInterface {

	private BaseMatteActivity act;
	private int viewId;

	public RedirectJsInterface(BaseMatteActivity act, int viewId) {
		this.act = act;
		this.viewId = viewId;
	}

	@JavascriptInterface
	public void gotoFragment(String fragmentName) {
		if (StringUtil.isEmpty(fragmentName)) {
			LogUtil.logWithCaller(LogUtil.getCallerInfo(), "未设置 fragmentName");
		} else {
			LogUtil.logWithCaller(LogUtil.getCallerInfo(), "JsInterface.gotoFragment = " + fragmentName);
			CommonPortraitActivity.launch(act, fragmentName);
		}
	}

	/**
	 * JavaScript picks between the two overloads by argument count. The three values go under the
	 * keys FRAGMENT_PARAM_KEY_1 to FRAGMENT_PARAM_KEY_3, and a null value is stored as null.
	 */
	@JavascriptInterface
	public void gotoFragment(String fragmentName,String key1,String key2,String key3) {
		if (StringUtil.isEmpty(fragmentName)) {
			LogUtil.logWithCaller(LogUtil.getCallerInfo(), "未设置 fragmentName");
		} else {
			LogUtil.logWithCaller(LogUtil.getCallerInfo(), "JsInterface.gotoFragment = " + fragmentName);

			Bundle bd=new Bundle();
			bd.putString("FRAGMENT_PARAM_KEY_1",key1);
			bd.putString("FRAGMENT_PARAM_KEY_2",key2);
			bd.putString("FRAGMENT_PARAM_KEY_3",key3);
			CommonPortraitActivity.launch(act, fragmentName,bd);
		}
	}

}
