/*
 * Runs on the UI thread and sends a reload script to the web view held by its RefreshTimerTask.
 */
package com.ixdevia.iwan2.module.main;

import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;

/**
 * 主线程刷新
 */
class RefreshRunnable implements Runnable {
    final RefreshTimerTask task;

    RefreshRunnable(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WebViewScripts.sendReload(task.view.getWebView());
    }
}
