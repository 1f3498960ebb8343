/*
 * Dialog callback paired with the cancel text of the logout prompt; it only dismisses the dialog,
 * so nothing is logged out.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;

class DismissDialogListener implements fynn.app.i {

    final LogoutClickListener parent;

    DismissDialogListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
    }

}
