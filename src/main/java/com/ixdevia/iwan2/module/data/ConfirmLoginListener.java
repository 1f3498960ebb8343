/*
 * Handles the confirm button of the dialog DataManageActivity shows when a different QQ account
 * arrives while one is already bound; it keeps the new account's openId, token and expiry and
 * rebinds the screen to them.
 */
package com.ixdevia.iwan2.module.data;

import android.content.DialogInterface;

import com.ixdevia.iwan2.R;
import com.tencent.tauth.Tencent;

import dolphin.tools.util.ToastUtil;

/**
 * ConfirmLoginListener
 */
class ConfirmLoginListener implements DialogInterface.OnClickListener {

	final DataManageActivity activity;
	final String openId;
	final String accessToken;
	final String expireTime;
	
	ConfirmLoginListener(DataManageActivity act, String openId, String accessToken, String expireTime){
		activity = act;
		this.openId = openId;
		this.accessToken = accessToken;
		this.expireTime = expireTime;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		// 重新绑定
		try {
			Tencent tencent = activity.qqStore.createTencent(openId, accessToken,
					expireTime);
			activity.bindQqUser(tencent, openId, accessToken, expireTime);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(activity, activity.getString(R.string.data_bind_qq_error));
		}
	}

}
