/*
 * Animation listener that sets the splash view of the FadeOutTask's activity to GONE once the fade
 * ends, leaving it out of layout; it ignores start and repeat events.
 */
package com.ixdevia.iwan2.module.summary;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
    final FadeOutTask fadeTask;

    FadeAnimationListener(FadeOutTask task) {
        fadeTask = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fadeTask.activity.splashView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
