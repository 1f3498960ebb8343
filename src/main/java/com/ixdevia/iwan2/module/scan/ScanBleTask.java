/*
 * Timer task that logs its caller and starts a BLE scan on the owning fragment; it runs on the
 * timer thread, not the UI thread.
 */
package com.ixdevia.iwan2.module.scan;

import com.ixdevia.fitband.android.commons.log.LogUtil;

import java.util.TimerTask;

class ScanBleTask extends TimerTask {
    final BleScanFragment owner;

    ScanBleTask(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "scanBle");
        owner.startBleScan();
    }
}
