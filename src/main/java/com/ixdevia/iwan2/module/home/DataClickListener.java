/*
 * Click handler for HomeView's tv_data_import entry; it opens DataManageActivity from HomeView's
 * activity.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.iwan2.module.data.DataManageActivity;

class DataClickListener implements View.OnClickListener {

    final HomeView homeView;

    DataClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        DataManageActivity.launch(homeView.activity);
    }

}
