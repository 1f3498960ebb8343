package com.test.fragment;

class EnableScanButtonRunnable implements Runnable {

    final BleScanFragment fragment;

    EnableScanButtonRunnable(BleScanFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This touches a view, so whoever posts this Runnable should run it on the UI thread.
        fragment.scanButton.setEnabled(true);
    }
}
