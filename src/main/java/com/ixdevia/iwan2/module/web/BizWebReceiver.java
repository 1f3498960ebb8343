/*
 * Acts on two kinds of broadcasts for one BizWebView. The view's own action carries an integer
 * code that sets or clears the view's errorShown flag, or forwards a heart-rate string to the
 * page. The download service's action carries progress, failure or completion events, which go to
 * the page or to a toast. Download broadcasts are acted on only when their request code equals the
 * view's own key, so broadcasts for other downloads are ignored.
 */
package com.ixdevia.iwan2.module.web;

import android.content.Context;
import android.content.Intent;

import com.ixdevia.download.DownloadEvent;
import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;

class BizWebReceiver extends SafeBroadcastReceiver {
	final BizWebView webView;

	BizWebReceiver(BizWebView webView) {
		super();
		this.webView = webView;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		String action = intent.getAction();
		if (BizWebView.ACTION_NAME.equals(action)) {
			// A missing code defaults to 0, which matches no case, so such a broadcast is only
			// logged.
			int systemCase = intent.getIntExtra("PARAM_KEY_1", 0);
			String message = intent.getStringExtra("PARAM_KEY_2");
			LogUtil.logInfo("WebActivity BroadcastReceiver:" + systemCase + "," + message);
			switch (systemCase) {
				case 2:
					LogUtil.logWithCaller(LogUtil.getCallerInfo(), "NT+HR:receive from system broadcast=" + message);
					// The heart-rate message reaches the page only while errorShown is true. Cases
					// 11 and 21 set the flag and cases 10 and 20 clear it; these are the same
					// codes BizWebViewClient passes to reportStatus for its sport links.
					if (webView.errorShown) {
						WebViewScripts.sendHeartRate(webView.webView, message);
					}
					break;
				case 10:
					webView.errorShown = false;
					break;
				case 11:
					webView.errorShown = true;
					break;
				case 20:
					webView.errorShown = false;
					break;
				case 21:
					webView.errorShown = true;
					break;
			}
		}
		else if (DownloadTaskService.ACTION.equals(action)) {
			String requestCode = intent.getStringExtra("PARAM_REQUEST_CODE");
			if (BizWebView.REQUEST_CODE_KEY.equals(requestCode)) {
				DownloadEvent event = (DownloadEvent) intent.getSerializableExtra("PARAM_CASE");
				int status;
				String errMsg;
				switch (event) {
					case progress:
						int total = intent.getIntExtra("PARAM_TOTAL_SIZE", 100);
						int current = intent.getIntExtra("PARAM_CURRENT_SIZE", 0);
						// Multiplying before dividing keeps integer precision, e.g. 512 of 2048
						// gives 25 rather than 0. A total of 0 (length not yet known) gives 0.
						int progress = total == 0 ? 0 : (int) (100L * current / total);
						LogUtil.logWithCaller(LogUtil.getCallerInfo(), "资源下载进度 progress = " + progress);
						WebViewScripts.sendDownloadProgress(webView.webView, progress);
						break;
					case failure:
						status = intent.getIntExtra("PARAM_STATUS", 0);
						errMsg = intent.getStringExtra("PARAM_ERR_MSG");
						LogUtil.logWithCaller(LogUtil.getCallerInfo(), "下载失败," +
								"status = " + status + " ; errMsg = " + errMsg);
						// A failure only shows a toast; the status and error message go to the
						// log, not to the page.
						webView.contextHelper.showToast(webView.getResources().getString(R.string.DOWNLOAD_FAIL));
						break;
					case complete:
						LogUtil.logWithCaller(LogUtil.getCallerInfo(), "资源下载完成" + this);
						// Completion first reports 100 so the page shows a full bar even if the
						// last progress broadcast was lower, then signals that the download is
						// done.
						WebViewScripts.sendDownloadProgress(webView.webView, 100);
						WebViewScripts.sendDownloadOk(webView.webView);
						break;
				}
			}
		}
	}
}
