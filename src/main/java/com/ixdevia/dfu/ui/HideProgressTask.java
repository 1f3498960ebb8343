/*
 * Runs on the fragment's executor after the hide delay. It closes the activity only while the hide
 * is still pending and the executor is live.
 */
package com.ixdevia.dfu.ui;

import com.ixdevia.fitband.commons.log.SimpleLogger;

class HideProgressTask implements Runnable {
    final ProgressDialogFragment fragment;

    HideProgressTask(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hideFuture != null && fragment.executor != null && ! fragment.executor.isShutdown()) {
            SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "处理关闭进度条显示事件");
            fragment.dismissDialog();
            // Cleared so that a later completion or error can schedule a new hide.
            fragment.hideFuture = null;
        }
    }
}
