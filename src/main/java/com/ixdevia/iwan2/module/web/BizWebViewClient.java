/*
 * Drives page loading for a BizWebView. When a page starts, it shows the loading child and arms a
 * timeout that counts as a load error. When a page finishes, it shows the content, reloads the
 * normal URL or falls back to the error page, using a retry budget shared across these callbacks.
 * It also catches special link URLs and turns them into native actions such as closing, syncing,
 * querying the band battery or opening other screens. Script, image and style files named in
 * ResourceFilter are served from the app's assets instead of the network. The view's normalUrl,
 * urlLoadEnabled, pendingTask, started and timerTask fields are shared with the runnables this
 * class schedules.
 */
package com.ixdevia.iwan2.module.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.fitband.commons.mime.MimeTypes;
import com.ixdevia.iwan2.BluetoothHelper;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.module.scan.BandTypeFragment;
import com.ixdevia.iwan2.module.summary.MainActivity;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import org.apache.commons.lang3.StringUtils;

class BizWebViewClient extends WebViewClient {
	final BizWebView webView;
	//页面加载最大尝试次数
	private final int maxRetries;
	//页面加载剩余尝试次数
	private int retryCounter;
	//页面加载超时时间
	private final long timeoutMillis;
	//页面加载出现异常
	private boolean isError;
	//缓存资源批量
	private WeakReference<ResourceFilter> resourceFilterRef;

	BizWebViewClient(BizWebView webView) {
		super();
		this.webView = webView;
		// With retryCounter starting at 3, two errored loads of the normal page leave it at 1 and
		// each still triggers a reload. A third error brings it to 0, and the next finish falls
		// through to loading the error page.
		this.maxRetries = 3;
		//相当于初始化变量了
		this.retryCounter = maxRetries;
		// The timeout is 5000 ms, counted from the first onPageStarted that finds no timeout
		// pending.
		this.timeoutMillis = 5000;
		this.isError = false;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		LogUtil.logInfo(LogUtil.getCallerInfo());
		// Any certificate error cancels the request, so the resource is not loaded.
		handler.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "webViewClient url = " + url + " ; normalUrl = " + webView.normalUrl);
		// normalUrl is captured only while urlLoadEnabled is true, and the flag is then cleared so
		// later starts within the same load do not overwrite it. onPageFinished sets the flag
		// again after a normal page succeeds.
		if (!webView.errorPageUrl.equals(url)) {//当前加载的不是错误页面
			if (webView.urlLoadEnabled) {//在加载正常的页面的时候才需要修改这两个变量
				webView.normalUrl = url;
				webView.urlLoadEnabled = false;
			}
		}
		//显示加载动画
		webView.setDisplayedChild(0);
		//创建超时后执行的代码
		if (webView.pendingTask == null) {
			//创建一个超时执行的Runnable
			webView.pendingTask = new PageTimeoutRunnable(this, view, url);
			//超时后按加载错误处理
			webView.handler.postDelayed(webView.pendingTask, timeoutMillis);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Called both by the WebView and by PageTimeoutRunnable. It only spends a retry and marks
		// the failure; onPageFinished decides what to load next.
		retryCounter--;
		isError = true;
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "webViewClient url:" + failingUrl + " ; retryCounter = " + retryCounter);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtil.logWithCaller(LogUtil.getCallerInfo(),
				"webViewClient url =" + url + " ; normalUrl = " + webView.normalUrl + " ; retryCounter = " + retryCounter + " ; isError = " + isError);
		// Cancelling the pending timeout keeps it from firing after a load that has already
		// finished.
		if (webView.pendingTask != null) {
			webView.handler.removeCallbacks(webView.pendingTask);
			webView.pendingTask = null;
		}
		//条件判断写的绕 但是就是为了加载正确的页面url
		if (retryCounter >= 1 &&
				//加载的页面不是错误页面且为正常地址或空白页
				!webView.errorPageUrl.equals(url) && (webView.normalUrl.equals(url) || "about:blank".equals(url))) {
			if (!isError) {//加载正常页面成功
				retryCounter = maxRetries;
				webView.setDisplayedChild(1);
				webView.urlLoadEnabled = true;
				if (webView.loadCompleteListener != null) {
					webView.loadCompleteListener.onNormalPageLoaded(view, url);
				}
			}
			else {//加载正常页面错误
				// With retries left after an error, the normal URL is loaded again, and that
				// load's finish repeats this check.
				view.loadUrl(webView.normalUrl);
			}
		}
		else if (webView.errorPageUrl.equals(url)) {//当前加载的是错误的页面
			// Reaching the error page restores the full retry budget; urlLoadEnabled is not set in
			// this branch.
			retryCounter = maxRetries;
			webView.setDisplayedChild(1);
			if (webView.loadCompleteListener != null) {
				webView.loadCompleteListener.onHomePageLoaded(view, url);
			}
		}
		else {//加载首页面
			// Reached when retries are used up, or when the finished URL is neither the error
			// page, the normal URL nor a blank page. For example, a third failed load of normalUrl
			// leaves retryCounter at 0 and lands here.
			view.loadUrl(webView.errorPageUrl);
		}
		// isError is cleared on every finish, so each load is judged only by errors reported since
		// the previous finish.
		isError = false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.logWithCaller(LogUtil.getCallerInfo(), "webViewClient url = " + url + " ; normalUrl = " + webView.normalUrl);
		// Returning true tells the WebView the app handled the URL and it should not navigate;
		// only the last branch defers to the default behaviour.
		boolean result = true;
		if ("http://care.vendor.example/close".equals(url)) {
			if (webView.backBtnListener != null) {
				webView.backBtnListener.onClick(webView.webView);
			}
		}
		else if ("http://care.vendor.example/reloadhome".equals(url)) {
			// Posts a PageEvent naming the home page on the default EventBus for subscribers to
			// act on.
			EventBus.getDefault().post(new PageEvent("GMThome.html"));
		}
		else if ("http://care.vendor.example/bandele".equals(url)) {
			BtDev btDev = new BtDevServer(webView.getContext()).queryBtDev((User) null);
			// "-1" is sent when no band or no type code is stored or the type is not FITBANDF4.
			// "0" is sent for FITBANDF4 when bleReady is false.
			if (btDev == null || btDev.getTypeCode() == null) {
				WebViewScripts.sendBandElement(webView.webView, "-1");
			}
			else {
				// Enum valueOf throws IllegalArgumentException if the stored code matches no
				// constant.
				BandType bandType = BandType.valueOf(btDev.getTypeCode());
				if (BandType.FITBANDF4 == bandType) {
					if (webView.bleReady) {
						// For a ready F4 band no immediate reply is sent to the page; the stage is
						// switched to exercise and a battery query goes to the band.
						BandManager.upgradeStage = AppConfig.exercise;
						AtCommands.queryBattery(webView.getContext());
					}
					else {
						WebViewScripts.sendBandElement(webView.webView, "0");
					}
				}
				else {
					WebViewScripts.sendBandElement(webView.webView, "-1");
				}
			}
		}
		else if ("http://care.vendor.example/sport1".equals(url)) {
			// The four sport links pass codes 11, 21, 10 and 20, the same codes BizWebReceiver
			// switches on.
			webView.reportStatus(webView.getContext(), true, 11);
		}
		else if ("http://care.vendor.example/sport2".equals(url)) {
			webView.reportStatus(webView.getContext(), true, 21);
		}
		else if ("http://care.vendor.example/sportc1".equals(url)) {
			webView.reportStatus(webView.getContext(), true, 10);
		}
		else if ("http://care.vendor.example/sportc2".equals(url)) {
			webView.reportStatus(webView.getContext(), true, 20);
		}
		else if ("http://care.vendor.example/refresh".equals(url)) {
			webView.webView.reload();
		}
		else if ("http://care.vendor.example/sync".equals(url)) {
			//如果连接的是F4手环，且当前模式不是biz模式，不同步
			if (BandType.FITBANDF4 == (new BandManager()).getBandType(webView.getContext())
				&& BandManager.upgradeStage != AppConfig.biz) {
				webView.contextHelper.showToast(R.string.F4_BAND_IS_EXERCISE);
				return result;
			}
			// started blocks a second sync for ten seconds (10 * 1000 ms). ResetLoadTask clears
			// started and timerTask when the timer fires.
			if (webView.started) {
				webView.contextHelper.showToast(R.string.IS_SYNCHING);
				return result;
			}
			webView.started = true;
			if (webView.timerTask == null) {
				webView.timerTask = new ResetLoadTask(this);
				webView.timer.schedule(webView.timerTask, 10 * 1000);
			}
			if (BluetoothHelper.isBluetoothEnabled(webView.getContext())
					&& ConnectionState.CONNECTED == BleServer.getInstance(webView.getContext()).connectionState) {
				BandType bandType = (new BandManager()).getBandType(webView.getContext());
				// Sync runs only with Bluetooth on and a connected band. An F4 band in the
				// exercise stage returns without syncing, and started stays true until the timer
				// clears it.
				if (BandType.FITBANDF4 == bandType && AppConfig.exercise.equals(BandManager.upgradeStage)) {
					return result;
				}
				MainActivity.sendMessage(webView.getContext(), 17, 0, null);
				new SyncTask(webView.getContext()).startSync(true, false);
			}
		}
		else if ("http://care.vendor.example/bluet".equals(url)) {
			//连接手环
			BandTypeFragment.launch(webView.getContext());
		}
		else if (webView.isWdsUrl(url)) {
			MediaWebActivity.launch(webView.getContext(), url, webView.bleReady);
		}
		else if (!StringUtils.isBlank(url) && url.contains("wds=1")) {
			WebActivity.launch(webView.getContext(), url, webView.bleReady);
		}
		else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// The filter is held weakly, so it may be collected between requests and is then rebuilt.
		// Its list is fixed, so a new instance gives the same answers.
		ResourceFilter resourceFilter = resourceFilterRef == null ? null : resourceFilterRef.get();
		if (resourceFilter == null) {
			resourceFilter = new ResourceFilter();
			resourceFilterRef = new WeakReference<ResourceFilter>(resourceFilter);
		}
		if (resourceFilter.isCachedResource(url)) {
			String mime = MimeTypes.getMimeType(url);
			String fileUrl = rewriteUrl(url, mime);
			// rewriteUrl returns the URL unchanged for MIME types it does not map, and that
			// equality is what skips serving from assets.
			if (!url.equals(fileUrl)) {
				Context context = webView.getContext();
				if (context != null) {
					try {
						InputStream input = context.getAssets().open(fileUrl);
						WebResourceResponse response = new WebResourceResponse(mime, "utf-8", input);
						return response;
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return super.shouldInterceptRequest(view, url);
	}

	private String rewriteUrl(String url, String mime) {
		String result = url;
		// fileName keeps the leading slash. For example, a URL ending in /js/iscroll.js gives
		// "/iscroll.js", and for a script type the result is "html/lib/iscroll.js".
		String fileName = url.substring(url.lastIndexOf("/"));
		if (MimeTypes.javascriptMime.equals(mime)) {
			result = "html/lib" + fileName;
		}
		else if (MimeTypes.jpegMime.equals(mime)
				|| MimeTypes.gifMime.equals(mime)
				|| MimeTypes.pngMime.equals(mime)) {
			result = "html/img2" + fileName;
		}
		else if (MimeTypes.cssMime.equals(mime)) {
			result = "html/style" + fileName;
		}
		return result;
	}
}
