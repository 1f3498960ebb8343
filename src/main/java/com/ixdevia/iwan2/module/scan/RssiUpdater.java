/*
 * Records one scan result in the fragment's foundDevices map, keeping the highest RSSI seen for
 * each device. The whole check-and-put is synchronized on the map itself.
 */
package com.ixdevia.iwan2.module.scan;

import android.bluetooth.BluetoothDevice;

class RssiUpdater implements Runnable {
    final BleScanFragment owner;
    final BluetoothDevice device;
    final int rssi;

    RssiUpdater(BleScanFragment owner, BluetoothDevice device, int rssi) {
        this.owner = owner;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        synchronized (owner.foundDevices) {
            if (owner.foundDevices.containsKey(device)) {
                int old = owner.foundDevices.get(device);
                // For example, a stored -80 and a new -65 give -80 < -65, so the map keeps -65; a
                // later -90 leaves -65 in place.
                if (old < rssi) {
                    owner.foundDevices.put(device, rssi);
                }
            } else {
                owner.foundDevices.put(device, rssi);
            }
        }
    }
}
