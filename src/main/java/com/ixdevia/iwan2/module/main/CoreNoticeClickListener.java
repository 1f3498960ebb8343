/*
 * Dialog button handler that dismisses the dialog and branches on external storage. When storage
 * is mounted, it stores the offered version under coreNoticeVer and sends a battery query to the
 * band. Without storage, it only shows a no-SD-card hint.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;
import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.upgrade.DownloadPathHelper;

class CoreNoticeClickListener implements fynn.app.DialogClickListener {
    final AppEventReceiver owner;
    final OtherStore settings;
    final UpgradeInfo info;
    final Context context;

    CoreNoticeClickListener(AppEventReceiver owner, OtherStore settings, UpgradeInfo info, Context context) {
        this.owner = owner;
        this.settings = settings;
        this.info = info;
        this.context = context;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        // The dialog is dismissed before the storage check, so it closes on both branches.
        dialog.dismiss();

        if (DownloadPathHelper.isExternalStorageMounted()) {
            settings.saveValue(null, Other.Type.coreNoticeVer, info.vertion + "");
            AtCommands.queryBattery(context);
        } else {
            // The hint is shown through the fragment reached from the owning receiver.
            owner.fragment.toaster.showText(owner.fragment.getString(R.string.hint_no_sdcard));
        }
    }
}
