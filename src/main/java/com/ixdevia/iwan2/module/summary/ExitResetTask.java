/*
 * Runnable that sets the activity's exitPending flag back to false when it runs.
 */
package com.ixdevia.iwan2.module.summary;

class ExitResetTask implements Runnable {
    final MainActivity activity;

    ExitResetTask(MainActivity summary) {
        activity = summary;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
