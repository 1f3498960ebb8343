/*
 * Dialog button handler that dismisses the dialog and then stores the offered upgrade's version
 * under blueNoticeVer, so later reads of that setting see this version.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;

import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;

class BlueNoticeClickListener implements fynn.app.DialogClickListener {
    final AppEventReceiver owner;
    final OtherStore settings;
    final UpgradeInfo info;

    BlueNoticeClickListener(AppEventReceiver owner, OtherStore settings, UpgradeInfo info) {
        this.owner = owner;
        this.settings = settings;
        this.info = info;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
        // Concatenating with "" turns the version into the string form that saveValue stores.
        settings.saveValue(null, Other.Type.blueNoticeVer, info.vertion + "");
    }
}
