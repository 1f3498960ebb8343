/*
 * Timer task that retries service discovery after a failed start. Running it calls
 * discoverServices again, which uses up another retry and may schedule a new task.
 */
package com.ixdevia.dfu.service;

import android.bluetooth.BluetoothGatt;

import com.ixdevia.fitband.commons.log.SimpleLogger;

import java.util.TimerTask;

class DiscoveryTask extends TimerTask {
    final BaseDfuProfile service;
    final BluetoothGatt gatt;

    DiscoveryTask(BaseDfuProfile service, BluetoothGatt gatt) {
        this.service = service;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "Attempting to start service discovery");
        service.discoverServices(gatt);
    }
}
