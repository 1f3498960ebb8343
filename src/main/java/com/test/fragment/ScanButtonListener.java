package com.test.fragment;

import android.view.View;

/** Called when the scan button is clicked */
class ScanButtonListener implements View.OnClickListener {
    final BleDeviceListFragment scanFragment;

    ScanButtonListener(final BleDeviceListFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    /**
     * startScan either asks to enable Bluetooth or disables the button and starts a scan.
     */
    @Override
    public void onClick(final View view) {
        //开始扫描
    	scanFragment.startScan();
    }
}
