/*
 * Starts MusicMain from HomeView's activity with an explicit intent that carries no extras.
 */
package com.ixdevia.iwan2.module.home;

import android.content.Intent;
import android.view.View;

import com.ixdevia.iwan2.module.music.MusicMain;

class MusicClickListener implements View.OnClickListener {

    final HomeView homeView;

    MusicClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(homeView.activity, MusicMain.class);
        homeView.activity.startActivity(intent);
    }

}
