/*
 * Runs a SyncTask request and then a result notification on an AsyncTask background thread, each
 * only when its flag is set. The request uses the given cache flag, URL, parameter and response
 * handler. Any exception from either step is printed and swallowed, and because both share one try
 * block, a failed request also skips notifyResult.
 */
package com.ixdevia.iwan2.common.server;

import android.os.AsyncTask;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;

class RequestTask extends AsyncTask<Void, Void, Void> {
    final SyncTask owner;
    final boolean useCache;
    final String url;
    final String param;
    final boolean notifyResult;
    final ResponseHandler callback;
    final boolean sendRequest;

    RequestTask(SyncTask syncTask, boolean isRequestSync, boolean useCache, String url,
                String param, ResponseHandler callback, boolean notifyResult) {
        this.owner = syncTask;
        this.sendRequest = isRequestSync;
        this.useCache = useCache;
        this.url = url;
        this.param = param;
        this.callback = callback;
        this.notifyResult = notifyResult;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            if (sendRequest)
                owner.request(useCache, url, param, callback);
            if (notifyResult)
                owner.notifyResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
