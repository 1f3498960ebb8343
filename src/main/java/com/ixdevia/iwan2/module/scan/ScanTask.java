/*
 * Timer task that ends a scan window. It stops scanning and, only if the fragment is still added,
 * connects to the strongest found device. When nothing was found, it restores the UI on the UI
 * thread.
 */
package com.ixdevia.iwan2.module.scan;

import java.util.TimerTask;

class ScanTask extends TimerTask {
    final BleScanFragment owner;

    ScanTask(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.stopScan();
        if (owner.isAdded()) {
            if (owner.foundDevices.size() > 0) {
                owner.connectStrongestDevice(owner.foundDevices);
            } else {
                owner.activity.runOnUiThread(new ScanTaskUiRefresh(this));
            }
        }
    }
}
