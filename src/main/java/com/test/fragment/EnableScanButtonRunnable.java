/*
 * Runnable that turns the BleDeviceListFragment's scan button back on when it runs.
 */
package com.test.fragment;

class EnableScanButtonRunnable implements Runnable {

    final BleDeviceListFragment fragment;

    EnableScanButtonRunnable(BleDeviceListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scanButton.setEnabled(true);
    }
}
