/*
 * Forwards clicks to onBandClick of its BandTypeFragment, which starts setup for FITBAND.
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class BandClickListener implements View.OnClickListener {
    final BandTypeFragment owner;

    BandClickListener(BandTypeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.onBandClick(v);
    }
}
