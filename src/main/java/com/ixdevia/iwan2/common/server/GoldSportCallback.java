/*
 * Handles the server reply to a sport upload from SportUploader. A non-empty reply is parsed as a
 * GetGolddata list, the uploaded sports are marked synced in one transaction, and a SyncTask is
 * started. An empty reply does nothing.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.response.GetGolddata;

import java.util.List;

import dolphin.tools.util.StringUtil;

class GoldSportCallback extends ResponseHandler {
    final List sports;
    final SportUploader owner;

    GoldSportCallback(SportUploader owner, Context context, List sports) {
        super(context);
        this.owner = owner;
        this.sports = sports;
    }

    @Override
    public void onDataReceived(Context context, String responseData) {
        if (!StringUtil.isEmpty(responseData)) {
            List<GetGolddata> goldList = JSON.parseArray(responseData, GetGolddata.class);
            // SportSyncMarkTask marks this callback's own sports list, not goldList; goldList only
            // has to be non-null for the marking to run.
            new SportSyncMarkTask(this, context, goldList).executeInTransaction(new Void[0]);
            SyncTask.start(context);
        }
    }
}
