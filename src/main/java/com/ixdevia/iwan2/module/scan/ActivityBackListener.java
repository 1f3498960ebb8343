/*
 * Forwards any click on its view to back() of the BleScanFragment it was built with.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {
    final BleScanFragment owner;

    ActivityBackListener(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.back();
    }
}
