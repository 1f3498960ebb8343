/*
 * Dismisses the dialog and records the current time in the fragment's lastDialogShownTime, so that
 * field holds when the dialog was closed.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;

class DismissClickListener implements fynn.app.DialogClickListener {
    final AppEventReceiver owner;

    DismissClickListener(AppEventReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
        owner.fragment.lastDialogShownTime = System.currentTimeMillis();
    }
}
