/*
 * Forwards clicks to onBand2Click of its BandTypeFragment, which starts setup for FITBAND2.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class Band2ClickListener implements View.OnClickListener {
    final BandTypeFragment owner;

    Band2ClickListener(BandTypeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.onBand2Click(v);
    }
}
