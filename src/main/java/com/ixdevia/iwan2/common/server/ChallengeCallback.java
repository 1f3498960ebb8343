/*
 * Handles an HTTP response; an empty body is ignored. Otherwise the raw text is stored before
 * parsing, so it is kept even if it cannot be parsed into LoadChallenge.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.response.LoadChallenge;
import com.ixdevia.iwan2.common.db.entity.Other.Type;
import dolphin.tools.util.StringUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Saves the challenge response, then posts the parsed LoadChallenge on EventBus.
 */
class ChallengeCallback extends ResponseHandler {
    final SyncTask owner;

    ChallengeCallback(SyncTask task, Context context) {
        super(context);
        this.owner = task;
    }

    @Override
    public void onDataReceived(Context context, String data) {
        super.onDataReceived(context, data);
        if (!StringUtil.isEmpty(data)) {
            // 不管有没有变化，都存起来
            new OtherStore(context).saveValue(null, Type.challenge, data);
            LoadChallenge loadChallenge = JSON.parseObject(data, LoadChallenge.class);
            EventBus.getDefault().post(loadChallenge);
        }
    }
}
