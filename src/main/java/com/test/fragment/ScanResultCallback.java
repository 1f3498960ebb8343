/*
 * Receives each BLE scan result and works out a display name. It then hands the device, name,
 * address and signal strength to the BleDeviceListFragment's addDevice.
 */
package com.test.fragment;

import android.bluetooth.BluetoothDevice;

import com.ixdevia.ble.scan.ScanResultListener;

import java.util.Map;
import org.apache.commons.lang3.StringUtils;

class ScanResultCallback extends ScanResultListener {

    final BleDeviceListFragment fragment;

    ScanResultCallback(BleDeviceListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, Map<String, byte[]> parsedScanRecord) {
        // The base listener still sees every result before the name is worked out here.
        super.onScanResult(device, rssi, scanRecord, parsedScanRecord);
        String name;
        name = device.getName();
        if (StringUtils.isBlank(name)) {
            // fall back to the name carried in the advertisement data
            name = fragment.getStringFromMap(parsedScanRecord, "09");
            // The name is chosen in order: the device's own name, then the "09" entry, then the
            // literal "Unknow". Blank means null, empty or whitespace only.
            if (StringUtils.isBlank(name))
                name = "Unknow";
        }
        fragment.addDevice(device, name, device.getAddress(), rssi);
    }
}
