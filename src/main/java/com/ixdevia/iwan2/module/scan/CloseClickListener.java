/*
 * Finishes the host activity of its BleScanFragment on any click, which ends the whole screen
 * rather than popping one fragment.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BleScanFragment owner;

    CloseClickListener(BleScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
