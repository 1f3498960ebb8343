/*
 * Asks for confirmation before clearing web caches. The dialog is built on the first click,
 * pairing the cancel text with ClearCacheCancelListener and the confirm text with
 * ClearCacheConfirmListener. It is then kept in the dialog field, so later clicks show the same
 * instance.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;
import android.view.View;

import com.ixdevia.iwan2.R;

class ClearCacheClickListener implements View.OnClickListener {

    final HomeView homeView;
    Dialog dialog;

    ClearCacheClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        if (dialog == null) {
            dialog = new fynn.app.b(homeView.activity)
                    .b(R.string.ok_to_clear_cache)
                    .a(R.string.clear_cache_cancel, new ClearCacheCancelListener(this))
                    .b(R.string.clear_cache_confirm, new ClearCacheConfirmListener(this))
                    .a();
        }
        dialog.show();
    }

}
