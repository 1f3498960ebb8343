/*
 * Runnable that stores a notification text as an Other record of type watchNc through OtherStore,
 * then triggers NcUploader only when a network is available, so the text is kept even when
 * offline.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.NcUploader;
import com.ixdevia.iwan2.common.server.OtherStore;

import dolphin.tools.util.ConnectivityUtil;

/**
 * 异步保存nc内容
 */
public class NotifyTextTask implements Runnable {

	private Context context;
	private String notifyText;
	
	public NotifyTextTask(Context context, String notifyText) {
		this.context = context;
		this.notifyText = notifyText;
	}

	@Override
	public void run() {
		/**保存notifyText到other*/
		OtherStore store = new OtherStore(context);
		store.saveValue(null, Other.Type.watchNc, notifyText);
		
		/**上传*/
		if (ConnectivityUtil.isNetworkAvailable(context)) {
			// The upload runs on the same thread as the save, after it completes.
			new NcUploader(context).uploadNc();
		}
	}

}
