/*
 * Handles the server's reply that carries a band address. It loads the user's stored BtDev through
 * BtDevServer, or starts a new one, marks it synced, stores the address and saves it. Finally it
 * logs the address and broadcasts it with BleManager.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.ble.BleManager;

import dolphin.tools.util.Logger2;
import org.apache.commons.lang3.StringUtils;

class BtDevMacCallback extends ResponseHandler {
    final User user;
    final BtDevServer manager;

    BtDevMacCallback(BtDevServer manager, Context context, User user) {
        super(context);
        this.manager = manager;
        this.user = user;
    }

    @Override
    public void onDataReceived(Context context, String mac) {
        BtDev dev = manager.queryBtDev(user);
        // With no stored record a fresh BtDev is filled in, so the first address received is still
        // saved.
        if(dev == null) dev = new BtDev();
        dev.setSync(true);
        //当mac为空或改变时，版本和类型置空，强制重新取得设备的类型
        if(StringUtils.isBlank(mac)
                || !mac.equals(dev.getMac())) {
            dev.setCoreVersion(null);
            dev.setNordicVersion(null);
            dev.setTypeCode(null);
        }
        dev.setMac(mac);
        manager.saveBtDev(user, dev);
        // Logging and the broadcast run even when mac is blank, because there is no early return
        // above.
        Logger2.log("sync service mac0 = " + mac);
        BleManager.sendSyncMacBroadcast(context, mac);
    }
}
