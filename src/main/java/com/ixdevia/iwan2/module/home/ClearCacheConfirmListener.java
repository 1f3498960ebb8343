/*
 * Runs when the clear-cache prompt is confirmed: it dismisses the dialog, posts a WebPlaceholder
 * on the default EventBus, and then clears web data through a temporary WebView.
 */
package com.ixdevia.iwan2.module.home;

import android.app.Dialog;
import android.webkit.WebView;

import com.ixdevia.iwan2.module.web.WebConfigurator;
import com.ixdevia.iwan2.module.web.WebPlaceholder;
import org.greenrobot.eventbus.EventBus;

class ClearCacheConfirmListener implements fynn.app.i {

    final ClearCacheClickListener parent;

    ClearCacheConfirmListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
        EventBus.getDefault().post(new WebPlaceholder());
        // The WebView is never attached to a layout. It is configured through WebConfigurator,
        // cleared and destroyed at the end. clearCache(true) also deletes disk files and acts on
        // the cache that all of the app's WebViews share.
        WebView wv = new WebView(parent.homeView.activity);
        WebConfigurator.configureSettings(wv.getSettings(), parent.homeView.activity);
        wv.clearCache(true);
        wv.clearHistory();
        wv.clearView();
        wv.clearSslPreferences();
        wv.clearDisappearingChildren();
        wv.clearFocus();
        wv.clearFormData();
        wv.clearMatches();
        wv.destroy();
    }

}
