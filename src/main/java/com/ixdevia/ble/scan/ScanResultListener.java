package com.ixdevia.ble.scan;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/**
 * A callback object that receives scan results which passed the filters
 *
 */
public class ScanResultListener {

    /**
     * Callback reporting a ScanRecords result.
     *
     * @param device The BluetoothDevice that data was retrieved
     * @param rssi	The RSSI value for the remote device
     * @param scanRecord	The scan record for the remote device
     * @param data  The parsed scan data as Map, keyed by the record type
     */
    public void onScanResult(final BluetoothDevice device, final int rssi, final byte[] scanRecord, Map<String, byte[]> data) {

    }
}
