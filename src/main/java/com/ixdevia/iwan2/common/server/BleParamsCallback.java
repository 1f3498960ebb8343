/*
 * Handles an HTTP response that carries BLE parameters: after the base handler runs, a non-empty
 * body is parsed from JSON and its connection parameters are stored under Type.bleConnectParam. An
 * empty body or a null parse result leaves the stored value untouched.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.response.BleParams;
import com.ixdevia.iwan2.common.db.entity.Other.Type;
import dolphin.tools.util.StringUtil;

class BleParamsCallback extends ResponseHandler {
    final OtherStore storage;
    final SyncTask owner;

    BleParamsCallback(SyncTask owner, Context context, OtherStore otherStore) {
        super(context);
        this.owner = owner;
        this.storage = otherStore;
    }


    @Override
    public void onDataReceived(Context context, String response) {
        super.onDataReceived(context, response);
        if (!StringUtil.isEmpty(response)) {
            BleParams bleParams = JSON.parseObject(response, BleParams.class);
            if (bleParams != null) {
                // Only a non-empty value overwrites, so a response without connparams keeps the
                // previously saved parameters.
                if (!StringUtil.isEmpty(bleParams.getConnparams())) {
                    storage.saveTypeValue(Type.bleConnectParam, bleParams.getConnparams());
                }
            }
        }
    }

}
