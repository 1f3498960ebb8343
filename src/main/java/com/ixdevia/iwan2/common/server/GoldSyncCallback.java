/*
 * Default handler for the gold range request: a non-empty reply is passed to GoldListSaveTask
 * through executeInTransaction.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;

import dolphin.tools.util.StringUtil;

class GoldSyncCallback extends ResponseHandler {
    final GoldManager manager;
    GoldSyncCallback(GoldManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onDataReceived(Context context, String data) {
        // An empty reply is ignored, and nothing is parsed or saved.
        if(!StringUtil.isEmpty(data)){
            new GoldListSaveTask(this,context).executeInTransaction(new String[]{data});
        }

    }
}
