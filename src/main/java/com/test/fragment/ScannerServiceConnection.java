/*
 * Tracks the scanner service binding for a BleDeviceListFragment. On connect it counts the bind,
 * stores the service and enables the scan button. On disconnect it disables the button and clears
 * the service reference.
 */
package com.test.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdevia.ble.scan.ScannerBinder;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.R;

class ScannerServiceConnection implements ServiceConnection {

    final BleDeviceListFragment fragment;

    ScannerServiceConnection(BleDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Counts connections; nothing in this class lowers the count when the service disconnects.
        fragment.bindCount++;
        fragment.scanService = ((ScannerBinder) service).getService();
        LogUtil.logWithCaller(LogUtil.getCallerInfo(), (new StringBuilder()).append("scannerService = ").append(fragment.scanService.getClass().getName()).toString());
        // Calls getView, so the fragment's view must exist when this callback arrives.
        fragment.getView().findViewById(R.id.scan).setEnabled(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.getView().findViewById(R.id.scan).setEnabled(false);
        fragment.scanService = null;
    }
}
