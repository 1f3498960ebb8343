/*
 * Opens the help page in WebActivity, passing false as the flag. The relative help path is first
 * resolved by BizWebView.getRegionPath against HomeView's activity.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.ixdevia.iwan2.module.web.BizWebView;
import com.ixdevia.iwan2.module.web.WebActivity;

class HelpClickListener implements View.OnClickListener {

    final HomeView homeView;

    HelpClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        final String url = BizWebView.getRegionPath(homeView.activity, "/app/help.html?username=xxx");
        WebActivity.launch(homeView.activity, url, false);
    }

}
