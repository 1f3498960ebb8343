/*
 * Bound to HomeView's tv_about entry; a click launches AboutFragment with HomeView's activity.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.iwan2.module.about.view.AboutFragment;

class SettingsClickListener implements View.OnClickListener {

    final HomeView homeView;

    SettingsClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        AboutFragment.launch(homeView.activity);
    }

}
