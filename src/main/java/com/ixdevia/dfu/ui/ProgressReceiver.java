/*
 * Forwards each registered local broadcast to the fragment's onDfuProgress. The progress comes
 * from the data extra and the error type from its own extra, each 0 when absent. The fragment uses
 * the action string to decide between progress and error handling.
 */
package com.ixdevia.dfu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressReceiver extends BroadcastReceiver {
    final ProgressDialogFragment fragment;

    ProgressReceiver(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // The key differs from the progress extra that onCreateDialog reads from the activity
        // intent.
        final int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
        final int error = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE", 0);
        fragment.onDfuProgress(action, progress, error);
    }
}
