/*
 * Forwards each scan result to BleManager.onDeviceScanned after the base listener has handled it.
 */
package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothDevice;

import com.ixdevia.ble.scan.ScanResultListener;

import java.util.Map;

/**
 * 搜索回调
 */
class ScanResultCallback extends ScanResultListener {
    final BleManager ifntance;

    ScanResultCallback(BleManager ifntance) {
        this.ifntance = ifntance;
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] rawData, Map<String, byte[]> scanRecord) {
        super.onScanResult(device, rssi, rawData, scanRecord);
        // Exceptions, including IOException from the firmware file checks, are printed and
        // swallowed so one bad result does not escape the scan callback.
        try {
            ifntance.onDeviceScanned(device, rssi, scanRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
