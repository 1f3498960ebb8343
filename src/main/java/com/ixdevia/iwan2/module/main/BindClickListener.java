/*
 * Opens the band settings screen on a click, passing the owning fragment's activity and its
 * current Bluetooth connection state.
 */
package com.ixdevia.iwan2.module.main;

import android.view.View;

import com.ixdevia.iwan2.module.scan.BandSettingsFragment;

class BindClickListener implements View.OnClickListener {
    final MainTabFragment owner;

    BindClickListener(MainTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BandSettingsFragment.launch(owner.getActivity(), owner.bleState);
    }
}
