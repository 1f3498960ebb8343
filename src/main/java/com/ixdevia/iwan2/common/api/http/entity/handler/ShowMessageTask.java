/*
 * Runnable that shows the captured message as a toast in the captured context; ResponseHandler
 * posts it through runOnUiThread.
 */
package com.ixdevia.iwan2.common.api.http.entity.handler;

import android.content.Context;

import dolphin.tools.util.ToastUtil;

class ShowMessageTask implements Runnable {
	private final Context context;
	private final String message;

	ShowMessageTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		ToastUtil.show(context, message);
	}
}
