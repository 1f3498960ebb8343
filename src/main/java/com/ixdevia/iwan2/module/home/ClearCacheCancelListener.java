/*
 * Dialog callback paired with the cancel text of the clear-cache prompt; it only dismisses the
 * dialog and clears nothing.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;

class ClearCacheCancelListener implements fynn.app.i {

    final ClearCacheClickListener parent;

    ClearCacheCancelListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
    }

}
