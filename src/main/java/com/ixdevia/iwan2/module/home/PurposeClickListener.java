/*
 * Click handler for HomeView's purpose entry that starts MyPurposeActivity through its static
 * start helper, using HomeView's activity.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.iwan2.module.purpose.MyPurposeActivity;

class PurposeClickListener implements View.OnClickListener {

    final HomeView homeView;

    PurposeClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        // 我的目标
        MyPurposeActivity.start(homeView.activity);
    }

}
