/*
 * Service connection for the fragment's local BLE service, so scanning waits until the binding
 * exists. On connect it counts the bind in serviceBindCount, stores the service taken from the
 * LocalBinder, sends a reconnect broadcast with false and then starts a BLE scan. On disconnect it
 * only clears the service reference and leaves the count unchanged.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdevia.iwan2.common.app.service.LocalBinder;
import com.ixdevia.iwan2.common.server.ble.BleManager;

class AppServiceConnection implements ServiceConnection {
    final BleScanFragment owner;

    AppServiceConnection(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ++owner.serviceBindCount;
        owner.service = ((LocalBinder) service).getService();
        BleManager.sendReconnectBroadcast(owner.service, false);
        owner.startBleScan();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.service = null;
    }
}
