/*
 * Shows the notification-closed alert on the UI thread, building the dialog once and keeping it in
 * the fragment's customDialog.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Activity;

import com.ixdevia.iwan2.R;

import fynn.app.DialogBuilder;

/**
 * 弹出提示对话框的主线程显示任务
 */
class ShowDialogRunnable implements Runnable {
    final MainTabFragment owner;
    final Activity activity;

    ShowDialogRunnable(MainTabFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is built on the first run only and reused afterwards, so it stays bound to
        // the activity used at that first run.
        if (owner.customDialog == null) {
            owner.customDialog = new DialogBuilder(activity).setStyle(1)
                    .setColor(owner.getResources().getColor(R.color.red1)).setTitle(R.string.alert)
                    .setMessage(R.string.alert_notification_closed).setButton(R.string.set,
                            new DialogConfirmListener(this)).create();
        }

        // Repeated runs while the dialog is visible do nothing.
        if (!owner.customDialog.isShowing()) {
            owner.customDialog.show();
        }
    }
}
