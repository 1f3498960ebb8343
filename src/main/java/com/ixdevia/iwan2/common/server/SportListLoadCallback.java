/*
 * Handles the reply to loadSportData. A non-empty body is passed as a single string to
 * SportListParseTask, which runs in a transaction and saves each record; an empty body is ignored.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;

import dolphin.tools.util.StringUtil;

class SportListLoadCallback extends ResponseHandler {

    final SportUploader owner;

    SportListLoadCallback(SportUploader sportUploader, Context context) {
        super(context);
        this.owner = sportUploader;
    }

    @Override
    public void onDataReceived(Context context, String responseData) {
        if (!StringUtil.isEmpty(responseData)) {
            new SportListParseTask(this, context).executeInTransaction(new String[]{responseData});
        }
    }
}
