/*
 * Runs on the UI thread to show the activity's matte with the waiting-to-connect hint, which is
 * read from the fragment's string resources.
 */
package com.ixdevia.iwan2.module.scan;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;

class ToastRunnable implements Runnable {
    final BleScanFragment owner;
    final BaseMatteActivity activity;

    ToastRunnable(BleScanFragment owner, BaseMatteActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setMatteVisible(true, owner.getString(R.string.connect_activity_waitting_connect_hint));
    }
}
