/*
 * Runnable that fades the activity's splash view from fully opaque to transparent over one second,
 * attaching a FadeAnimationListener that hides the view when the fade finishes.
 */
package com.ixdevia.iwan2.module.summary;

import android.view.animation.AlphaAnimation;

class FadeOutTask implements Runnable {
    final MainActivity activity;

    FadeOutTask(MainActivity summary) {
        activity = summary;
    }

    @Override
    public void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        animation
                .setAnimationListener(new FadeAnimationListener(this));
        activity.splashView.startAnimation(animation);
    }
}
