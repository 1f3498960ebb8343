/*
 * Runnable that hides the progress by calling updateProgress(false, 0), but only once the activity
 * reports progress of at least 100.
 */
package com.ixdevia.iwan2.module.summary;

class DelayedHideTask implements Runnable {
    final MainActivity activity;

    DelayedHideTask(MainActivity summary) {
        this.activity = summary;
    }

    @Override
    public void run() {
        // 进度达到100时, 就隐藏掉进度
        if (activity.getProgress() >= 100) {
            activity.updateProgress(false, 0);
        }
    }
}
