/*
 * Runnable posted to the UI thread by dismissDialog that finishes the hosting activity. The
 * fragment reference is stored but not read.
 */
package com.ixdevia.dfu.ui;

import android.support.v4.app.FragmentActivity;

class FinishActivityTask implements Runnable {
    final ProgressDialogFragment fragment;
    final FragmentActivity activity;

    FinishActivityTask(ProgressDialogFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
