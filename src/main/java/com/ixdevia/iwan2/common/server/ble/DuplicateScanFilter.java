/*
 * Reports whether a device's advertisement repeats the bytes last seen from it, using
 * BleManager.scanCache as its memory.
 */
package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothDevice;

import com.ixdevia.ble.scan.filter.ScanRecordFilter;

import java.util.Arrays;
import java.util.Map;

/**
 * 去重复搜索
 */
class DuplicateScanFilter implements ScanRecordFilter {
    final BleManager ifntance;

    DuplicateScanFilter(BleManager ifntance) {
        this.ifntance = ifntance;
    }

    @Override
    public boolean accept(BluetoothDevice device, int rssi, byte[] rawData, Map<String, byte[]> scanRecord) {
        // Returns true only when the raw bytes equal the cached ones. A first sighting or changed
        // bytes return false and replace the cache entry.
        boolean result = false;
        byte[] cacheData = ifntance.scanCache.get(device);
        if (cacheData != null && Arrays.equals(cacheData, rawData)) {
            result = true;
        } else {
            ifntance.scanCache.put(device, rawData);
        }
        return result;
    }
}
