/*
 * Default handler for the LoadWeixinURL request. It only logs a response that is not empty and
 * changes no state.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import dolphin.tools.util.StringUtil;

class WeixinUrlCallback extends ResponseHandler {

    final WeixinUrlServer server;

    WeixinUrlCallback(WeixinUrlServer server, Context context) {
        super(context);
        this.server = server;
    }

    @Override
    public void onDataReceived(Context context, String str) {
        if (!StringUtil.isEmpty(str)) {
            LogUtils.log("WeixinURLServer str=" + str, LogUtils.getCallerInfo());
        }
    }

}
