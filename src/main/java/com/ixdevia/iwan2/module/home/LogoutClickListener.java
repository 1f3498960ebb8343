/*
 * Asks for confirmation before logging out. The dialog is built on the first click, pairing the
 * cancel text with DismissDialogListener and the ok text with LogoutConfirmListener, and it stays
 * in the dialog field for later clicks.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;
import android.view.View;

import com.ixdevia.iwan2.R;

class LogoutClickListener implements View.OnClickListener {

    final HomeView homeView;
    Dialog dialog;

    LogoutClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        if (dialog == null) {
            dialog = new fynn.app.b(homeView.activity)
                    .b(R.string.ok_to_logout)
                    .a(R.string.cancel, new DismissDialogListener(this))
                    .b(R.string.ok, new LogoutConfirmListener(this))
                    .a();
        }
        dialog.show();
    }

}
