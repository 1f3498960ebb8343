/*
 * Disables the clicked view before starting a new BLE scan, so repeated taps cannot start further
 * scans from it.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class RescanClickListener implements View.OnClickListener {
    final BleScanFragment owner;

    RescanClickListener(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        owner.startBleScan();
    }
}
