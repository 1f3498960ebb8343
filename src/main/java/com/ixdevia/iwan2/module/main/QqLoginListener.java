/*
 * Receives the QQ login result. On success, it logs the raw response, parses it into a
 * QqLoginResponse and passes the openid, access token and expiry to the saver. On error or cancel,
 * it shows a failure message.
 */
package com.ixdevia.iwan2.module.main;

import com.alibaba.fastjson.JSON;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.http.entity.response.QqLoginResponse;
import com.ixdevia.iwan2.common.server.QqAuthSaver;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {
    final MainTabFragment owner;
    final QqAuthSaver loginSaver;

    QqLoginListener(MainTabFragment owner, QqAuthSaver loginSaver) {
        this.owner = owner;
        this.loginSaver = loginSaver;
    }

    @Override
    public void onComplete(Object o) {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "qq login = " + JSON.toJSONString(o));
        // The response is serialized twice: toJSONString is used for the log, and toString is used
        // as the text to parse for saving.
        QqLoginResponse res = JSON.parseObject(o.toString(), QqLoginResponse.class);
        loginSaver.save(res.getOpenid(), res.getAccess_token(), res.getExpires_in());
    }

    @Override
    public void onError(UiError uiError) {
        owner.toaster.showResource(R.string.bind_weixin_failed);
    }

    @Override
    public void onCancel() {
        owner.toaster.showResource(R.string.bind_weixin_failed);
    }
}
