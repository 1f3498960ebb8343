package com.ixdevia.iwan2.module.scan;

import android.bluetooth.BluetoothDevice;

import com.ixdevia.ble.scan.filter.ScanRecordFilter;
import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.info.InfoKey;

import org.apache.commons.lang3.StringUtils;

import java.util.Map;

/**
 * Scan record filter for the scan screen.
 */
class DeviceFilter implements ScanRecordFilter {
    final BleScanFragment owner;

    DeviceFilter(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean accept(BluetoothDevice device, int rssi, byte[] record, Map<String, byte[]> parsed) {
        LogUtil.logInfo("BLE:搜索到BLE设备:mac=" + device.getAddress() + ";name=" + device.getName() + ";rssi=" + rssi);
        // Records without a name entry return true outright.
        byte[] value = parsed.get(InfoKey.name.getValue());
        if (value == null) return true;
        String name = device.getName();
        // If the device name fails the StringUtils.isBlank check or is the literal text "null", the name from the
        // scan record is used. It is decoded with the platform default charset.
        if (StringUtils.isBlank(name) || "null".equalsIgnoreCase(name)) {
            name = new String(value);
            LogUtil.logInfo("getDeviceName from scanRecord:" + name);
        }
        // Returns true only when the name differs from the selected type's broadcast name. For
        // FITBAND, the FITBANDC name also gives false.
        boolean equal = owner.deviceType.getBroadcastName().equalsIgnoreCase(name);
        boolean accept = !equal && (BandType.FITBAND != owner.deviceType
                || !BandType.FITBANDC.getBroadcastName().equalsIgnoreCase(name));
        return accept;
    }
}
