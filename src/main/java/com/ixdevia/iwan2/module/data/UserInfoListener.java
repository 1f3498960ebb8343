/*
 * Receives the QQ profile requested by bindQqUser, merges it into the stored login response and
 * saves that back as JSON, then shows the nickname and completes login. An error only marks the
 * nickname as undefined, and cancel does nothing.
 */
package com.ixdevia.iwan2.module.data;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.QqLoginResponse;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.ToastUtil;

/**
 * UserInfoListener
 */
class UserInfoListener implements IUiListener {

	final DataManageActivity activity;
	
	UserInfoListener(DataManageActivity act){
		activity = act;
	}
	
	@Override
	public void onComplete(Object response) {
		// Requires a stored login response; bindQqUser saves the credentials before it requests
		// the profile.
		QqLoginResponse qqInfo = activity.qqStore.loadLoginResponse();
		QqLoginResponse.UserInfo userInfo = JSON.parseObject(response.toString(), QqLoginResponse.UserInfo.class);
		qqInfo.setUserInfo(userInfo);
		
		String respStr = JSON.toJSONString(qqInfo);
		activity.qqStore.saveResponse(respStr);
		
		ToastUtil.show(activity.activity, activity.getString(R.string.data_undefined));
		
		String nickname = qqInfo.getUserInfo().getNickname();
		Logger2.log("QQ信息 " + nickname);
		activity.nicknameView.setText(StringUtil.isEmpty(nickname) ? "" : nickname);
		activity.completeLogin();
		activity.finish();
	}

	@Override
	public void onError(UiError uiError) {
		
		Logger2.log("QQ UserInfo 获取失败 uiError = " + uiError.errorMessage);
		
		// The non-empty text makes onClick treat the account as bound, so the next tap unbinds it.
		activity.nicknameView.setText(R.string.data_undefined);
	}

	@Override
	public void onCancel() {
		
	}
}
