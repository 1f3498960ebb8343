/*
 * Opens TestMenuFragment from the support entry, passing the view's context rather than the
 * activity field.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.test.TestMenuFragment;

class SupportClickListener implements View.OnClickListener {

    final HomeView homeView;

    SupportClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View ignore) {
        TestMenuFragment.launch(homeView.getContext());
    }

}
