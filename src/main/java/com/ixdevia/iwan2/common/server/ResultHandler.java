/*
 * Routes a BLE result for SyncTask: the packet value, or "0" when the packet is null, goes to the
 * waiting pendingCallback, which is then cleared; with no callback set it is sent through
 * BleSendQueue instead.
 */
package com.ixdevia.iwan2.common.server;

import com.ixdevia.iwan2.common.server.ble.BlePacket;
import com.ixdevia.iwan2.common.server.ble.BleSendQueue;

class ResultHandler extends BaseResultHandler {
    final SyncTask owner;

    ResultHandler(SyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BlePacket packet) {
        super.onResult(packet);
        String result = "0";
        if (packet != null) {
            result = packet.value;
        }
        if (owner.pendingCallback == null) {
            BleSendQueue.send(owner.context, result);
        } else {
            owner.pendingCallback.onResponse(result);
            owner.pendingCallback = null;
        }
    }
}
