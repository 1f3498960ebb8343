/*
 * Timer task for the connect timeout. It always clears the fragment's connectTask, and it
 * broadcasts a timeout through BleScanFragment.broadcastTimeout only when a BleServer callback was
 * supplied.
 */
package com.ixdevia.iwan2.module.scan;

import dolphin.tools.ble.BleServer;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {
    final BleScanFragment owner;
    final BleServer callback;

    ConnectTimeoutTask(BleScanFragment owner, BleServer callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.connectTask = null;
        if (null != callback) {
            BleScanFragment.broadcastTimeout(owner.activity);
        }
    }
}
