/*
 * Button handler for the alert built by ShowDialogRunnable. It passes that runnable's activity to
 * com.litesuits.common.c.a.a, then dismisses the dialog.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;

class DialogConfirmListener implements fynn.app.DialogClickListener {
    final ShowDialogRunnable owner;

    DialogConfirmListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        com.litesuits.common.c.a.a(owner.activity);
        dialog.dismiss();
    }
}
