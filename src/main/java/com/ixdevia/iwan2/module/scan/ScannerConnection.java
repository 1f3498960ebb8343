/*
 * Service connection for the scanner service, so scanning starts only once the binder is
 * available. On connect it logs, counts the bind in scannerBindCount, stores the service from the
 * ScannerBinder and calls startScan. On disconnect it logs and clears the reference but leaves the
 * bind count unchanged.
 */
package com.ixdevia.iwan2.module.scan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdevia.ble.scan.ScannerBinder;
import com.ixdevia.fitband.android.commons.log.LogUtil;

class ScannerConnection implements ServiceConnection {
    final BleScanFragment owner;

    ScannerConnection(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "scannerService connect addband");
        ++owner.scannerBindCount;
        owner.scannerService = ((ScannerBinder) service).getService();
        owner.startScan();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), "scannerService disconnect addband");
        owner.scannerService = null;
    }
}
