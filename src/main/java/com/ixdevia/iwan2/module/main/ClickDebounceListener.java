/*
 * Opens the user info screen when the view is clicked.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Activity;
import android.view.View;

import com.ixdevia.iwan2.module.userinfo.UserInfoFragment;

class ClickDebounceListener implements View.OnClickListener {
    final MainTabFragment owner;
    final Activity activity;

    ClickDebounceListener(MainTabFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is disabled while UserInfoFragment.start runs and is enabled again once that
        // call returns.
        v.setEnabled(false);
        UserInfoFragment.start(activity);
        v.setEnabled(true);
    }
}
