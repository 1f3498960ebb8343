/*
 * Shows a single BizWebView as a fragment, loading the url passed in its arguments. gotoActivity
 * opens it inside CommonPortraitActivity, and the view's registrations are released when the
 * fragment's view is destroyed.
 */
package com.ixdevia.iwan2.module.web;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.fitband.commons.obscure.ProguardUnprocess;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;

/**
 * 描述：显示一个webview
 */
public class WebFragment extends BaseFragment implements ProguardUnprocess {
	private BizWebView webview;

	@Override
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webview = new BizWebView(this.getActivity());
		// The page's back button is routed to the fragment's back().
		webview.setBackBtnEvent(new BackOnClickListener(this));

		// Arguments are required; gotoActivity supplies them with the url under
		// FRAGMENT_PARAM_KEY_1.
		Bundle bundle = this.getArguments();
		final String url = bundle.getString("FRAGMENT_PARAM_KEY_1");
		webview.loadPage(url);

		return webview;
	}

	@Override
	protected void onDestroyView1() {
		// Unregisters the view's events and broadcasts and blanks the page before the base class
		// tears the view down.
		webview.release();
		super.onDestroyView1();
	}

	public static void gotoActivity(Context context, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("FRAGMENT_PARAM_KEY_1", url);
		//使用竖屏的CommonPortraitActivity来启动
		CommonPortraitActivity.launch(context, WebFragment.class.getName(), bundle);
	}

}
