/*
 * Dialog button handler for the Bluetooth chip upgrade prompt. While the activity's matte layer is
 * shown, it leaves the dialog open and shows a still-syncing message, and the click does nothing
 * else. Otherwise it dismisses the dialog. With external storage mounted, it saves the version
 * under blueNoticeVer and starts the upgrade; without storage, it shows a no-SD-card hint.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;
import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.api.ble.UpgradeCommands;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.upgrade.DownloadPathHelper;

class CoreUpgradeClickListener implements fynn.app.DialogClickListener {
    final AppEventReceiver owner;
    final OtherStore settings;
    final UpgradeInfo info;
    final Context context;

    CoreUpgradeClickListener(AppEventReceiver owner, OtherStore settings, UpgradeInfo info, Context context) {
        this.owner = owner;
        this.settings = settings;
        this.info = info;
        this.context = context;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        // The cast needs the fragment's activity to be a BaseMatteActivity; any other activity
        // type throws ClassCastException here.
        if (((BaseMatteActivity) owner.fragment.getActivity()).getMatteLayer().isShown()) {
            owner.fragment.toaster.showResource(R.string.still_syncing_data);
        } else {
            dialog.dismiss();
            if (DownloadPathHelper.isExternalStorageMounted()) {
                // The version is saved and the band switched into its Bluetooth chip's DFU mode
                // only with external storage mounted, so a missing card leaves the saved version
                // unchanged.
                settings.saveValue(null, Other.Type.blueNoticeVer, info.vertion + "");
                UpgradeCommands.startUpgrade(context);
            } else {
                owner.fragment.toaster.showText(owner.fragment.getString(R.string.hint_no_sdcard));
            }
        }
    }
}
