/*
 * Disables the back view while back() runs on the settings fragment and re-enables it afterwards,
 * which blocks a second click during that call.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class SettingsBackListener implements View.OnClickListener {
    final BandSettingsFragment owner;

    SettingsBackListener(BandSettingsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        owner.back();
        v.setEnabled(true);
    }
}
