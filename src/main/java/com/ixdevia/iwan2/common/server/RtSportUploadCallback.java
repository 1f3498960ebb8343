/*
 * Receives the server reply to a realtime sport upload and keeps the Sport2 rows that were sent,
 * so they can be marked synced.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;

import java.util.List;

class RtSportUploadCallback extends ResponseHandler {
    final List sports;
    final RealtimeSportUploader owner;

    RtSportUploadCallback(RealtimeSportUploader owner, Context context, List sports) {
        super(context);
        this.owner = owner;
        this.sports = sports;
    }

    @Override
    public void onDataReceived(Context context, String resultData) {
        // The reply body is not inspected; any delivered reply starts the marking transaction.
        new RtSportMarkSyncedTask(this, context).executeInTransaction(new Void[0]);
    }
}
