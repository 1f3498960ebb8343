/*
 * Receives the QQ SDK login result started by loginQq. The response is parsed as JSON into
 * QqLoginResponse, and its openid, token and expiry are bound with the same Tencent object; error
 * and cancel both show the same bind-failed toast.
 */
package com.ixdevia.iwan2.module.data;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.QqLoginResponse;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import dolphin.tools.util.ToastUtil;

class QqLoginListener implements IUiListener {

    final DataManageActivity activity;
    final Tencent tencent;

    QqLoginListener(DataManageActivity act, Tencent tencent) {
	this.activity = act;
	this.tencent = tencent;
    }

    @Override
    public void onComplete(Object response) {
	QqLoginResponse info = JSON.parseObject(response.toString(),QqLoginResponse.class);
	activity.bindQqUser(tencent, info.getOpenid(), info.getAccess_token(), info.getExpires_in());
    }

    @Override
    public void onError(UiError uiError) {
	ToastUtil.show(activity, activity.getString(R.string.data_bind_qq_error));
    }

    @Override
    public void onCancel() {
	ToastUtil.show(activity, activity.getString(R.string.data_bind_qq_error));
    }

}
