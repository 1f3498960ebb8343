/*
 * Handles a click on the band area. When showBandStatus has tagged bandStatusView "1", the click
 * goes to the listener set through setBandManageBtnEvent; any other tag opens BandTypeFragment.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.iwan2.module.scan.BandTypeFragment;

class ManageClickListener implements View.OnClickListener {

    final HomeView homeView;

    ManageClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(homeView.bandStatusView.getTag())) {
            homeView.bandManageListener.onClick(v);
        } else {
            BandTypeFragment.launch(homeView.activity);
        }
    }

}
