/*
 * Adds a scanned device to the BleDeviceListFragment, or updates the existing entry with the same
 * MAC address, then refreshes the device adapter. A new device becomes a map with device, name,
 * mac and rssi keys. That map goes into both scanResults and the visible devices list.
 */
package com.test.fragment;

import android.bluetooth.BluetoothDevice;

import com.ixdevia.fitband.android.commons.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

class UpsertDeviceRunnable implements Runnable {

    private final BleDeviceListFragment fragment;
    private String name;
    private String mac;
    private int rssi;
    private BluetoothDevice device;

    public void run() {
        for (Map m : fragment.scanResults) {
            // The lookup compares against the device's address, while a new entry stores the
            // separate mac argument.
            if (m.get("mac").equals(device.getAddress()))
            {
                Object oldRssiObj = m.get("rssi");
                // rssi is stored as a String on insert but as an Integer after an update, so both
                // forms are read here.
                int oldRssi = oldRssiObj instanceof String ?Integer.valueOf((String)oldRssiObj) : (Integer) oldRssiObj;

                LogUtil.logInfo("mac = " + m.get("mac") + " ; oldRssi = " + oldRssi + " ; newRssi = " + rssi);
                // Keeps the strongest reading. For example, with -80 stored, a new -60 replaces it
                // and a new -90 does not.
                if(oldRssi < rssi) {     //更新最新最大rssi值
                    m.put("rssi", rssi);
                }

                synchronized (fragment.deviceAdapter) {
                    fragment.deviceAdapter.notifyDataSetChanged();
                }
                // Stops at the first match, so a MAC already present is not added again.
                return;
            }
        }

        Map devmap = new HashMap();
        devmap.put("device", device);
        devmap.put("name", name);
        devmap.put("mac", mac);
        // Stored as a String, which the update branch above parses back into an int.
        devmap.put("rssi", "" + rssi);
        fragment.scanResults.add(devmap);
        synchronized (fragment.deviceAdapter) {
            fragment.devices.add(devmap);
            fragment.deviceAdapter.notifyDataSetChanged();
        }
    }

    UpsertDeviceRunnable(BleDeviceListFragment fragment, BluetoothDevice device, int rssi, String name, String mac) {
        super();
        this.fragment = fragment;
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        this.device = device;
    }
}
