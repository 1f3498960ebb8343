/*
 * Scan callback that first keeps the base ScanResultListener handling, then passes each device and
 * its RSSI to the fragment's collectDevice. The raw and parsed records are not used here.
 */
package com.ixdevia.iwan2.module.scan;

import android.bluetooth.BluetoothDevice;

import com.ixdevia.ble.scan.ScanResultListener;

import java.util.Map;

class ScanListener extends ScanResultListener {
    final BleScanFragment owner;

    ScanListener(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScanResult(final BluetoothDevice device, final int rssi, final byte[] scanRecord, Map<String, byte[]> parsedData) {
        super.onScanResult(device, rssi, scanRecord, parsedData);
        owner.collectDevice(device, rssi);
    }
}
