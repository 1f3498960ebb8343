/*
 * Forwards clicks to onBackClick of its BandTypeFragment, which calls back().
 */
package com.ixdevia.iwan2.module.scan;

import android.view.View;

class FragmentBackListener implements View.OnClickListener {
    final BandTypeFragment owner;

    FragmentBackListener(BandTypeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.onBackClick(v);
    }
}
