/*
 * Runs on the UI thread after an empty scan to hide the matte and re-enable the primary button.
 */
package com.ixdevia.iwan2.module.scan;

class ScanTaskUiRefresh implements Runnable {
    final ScanTask task;

    ScanTaskUiRefresh(ScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.activity.setMatteVisible(false);
        task.owner.primaryButton.setEnabled(true);
    }
}
