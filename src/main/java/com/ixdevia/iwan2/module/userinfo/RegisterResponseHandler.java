/*
 * On a successful registration reply, starts SaveUserTask on the shared TimeUtils executor; the
 * reply body is not read.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.config.TimeUtils;

/**
 * 注册的回调逻辑
 */
class RegisterResponseHandler extends ResponseHandler {
	final RegisterFragment fragment;


	RegisterResponseHandler(RegisterFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onDataReceived(Context context, String data) {
		new SaveUserTask(this, context).executeOnExecutor(TimeUtils.EXECUTOR);
	}
}
