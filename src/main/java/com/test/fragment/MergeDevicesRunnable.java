/*
 * Adds a batch of entries to the BleDeviceListFragment's filter adapter and refreshes it, holding
 * the adapter's monitor the whole time.
 */
package com.test.fragment;

import java.util.HashSet;

class MergeDevicesRunnable implements Runnable {

    final BleDeviceListFragment fragment;
    /**
     * A raw HashSet, so one batch carries no repeated entries.
     */
    private final HashSet devices;

    MergeDevicesRunnable(BleDeviceListFragment fragment, HashSet devices) {
        super();
        this.fragment = fragment;
        this.devices = devices;
    }

    @Override
    public void run() {
        synchronized (fragment.filterAdapter) {
            fragment.filterAdapter.addAll(devices);
            fragment.filterAdapter.notifyDataSetChanged();
        }
    }
}
