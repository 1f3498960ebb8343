package com.ixdevia.iwan2.common.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.common.config.StoragePaths;

/**
 * Bridge that lets a page download a file into the app's download folder ("downloadJsInterface").
 * DownloadTaskService reports under requestCode, which BizWebReceiver turns into the page's
 * downloadprogress(n) and downloadok() calls.
 */
public class DownloadJsInterface {
	private final Context context;
	private final String requestCode;

	public DownloadJsInterface(Context context, String requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}

	@JavascriptInterface
	public void download(String url) {
		DownloadTaskService.startDownloadNoExtra(context, url, StoragePaths.getDownloadDir(context), requestCode, false);
	}
}
