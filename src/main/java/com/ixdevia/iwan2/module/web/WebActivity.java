/*
 * Hosts a BizWebView as the whole content of an activity and loads the url passed under PARAM_01.
 * launch() packs the url, style and BLE readiness into the intent. onInit requests the progress
 * window feature, then initWebView builds the view and reloadPage loads the page. Subclasses
 * override initWebView to use their own layout, and release() tears the view down when the
 * activity is released.
 */
package com.ixdevia.iwan2.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import dolphin.tools.util.Logger2;

/**
 * 显示webview
 */
public class WebActivity extends BaseMatteActivity {
	public static boolean globalFlag = false;
	public boolean loaded = false;
	public int webState = -1;
	private RelativeLayout container;
	protected String url;
	protected LoadState loadState=LoadState.Loading;
	protected BizWebView webView;

	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		// Window features must be requested before content is set, so this comes before
		// super.onInit and initWebView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onInit(savedInstanceState);

		initWebView();
	}

	/**
	 * 初始化webview
	 */

	protected void initWebView(){
		Logger2.log("web onCreate");
		webState = -1;

		String style = getIntent().getStringExtra("PARAM_02");
		// Case-insensitive match. It also precedes setContentView, after which
		// requestWindowFeature can no longer be called.
		if ("Fullscreen".equalsIgnoreCase(style)) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
		);
		this.webView = new BizWebView(this);
		// Passes the caller's BLE state so the page's report calls work before the first
		// connection event arrives.
		this.webView.setBleReady(getIntent().getBooleanExtra("PARAM_03", false));
		setContentView(webView, lp);
		container = (RelativeLayout) findViewById(R.id.container1);

		// The page's back button closes the activity.
		this.webView.setBackBtnEvent(new FinishOnClickListener(this));

		url = getIntent().getStringExtra("PARAM_01");

		reloadPage();
	}

	@Override
	protected void release() {
		Logger2.log("WebActivity destroyWeb");
		if (this.webView != null) {
			// release() comes first, so events and broadcasts are unregistered before the WebView
			// is destroyed and nulled.
			this.webView.release();
			this.webView.destroyWebView();
		}
		this.webState = -1;
		// The strength is reset to "0" only when the band's upgrade stage equals
		// AppConfig.exercise.
		if (AppConfig.exercise == BandManager.upgradeStage) {
			AtCommands.setStrength(this, "0");
		}
		super.release();
	}

	protected void reloadPage(){
		if (webView!=null){
			BizWebView.loadUrlInto(webView.getWebView(), url);
		}
	}

	public static void launch(Context context, String initialUrl, boolean bleReady) {
		// A null style means the activity is not fullscreen.
		launch(context, initialUrl, null, bleReady);
	}

	public static void launch(Context context, String initialUrl, String style, boolean bleReady) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("PARAM_01", initialUrl);
		intent.putExtra("PARAM_02", style);
		intent.putExtra("PARAM_03", bleReady);
		context.startActivity(intent);
	}

}
