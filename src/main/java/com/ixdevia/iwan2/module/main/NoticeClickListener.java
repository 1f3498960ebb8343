/*
 * Dialog button handler with two outcomes. While the activity's matte layer is shown, it keeps the
 * dialog open and shows a still-syncing message. Otherwise it dismisses the dialog and saves the
 * offered version under coreNoticeVer.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;

class NoticeClickListener implements fynn.app.DialogClickListener {
    final AppEventReceiver owner;
    final OtherStore settings;
    final UpgradeInfo info;

    NoticeClickListener(AppEventReceiver owner, OtherStore settings, UpgradeInfo info) {
        this.owner = owner;
        this.settings = settings;
        this.info = info;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        // The cast succeeds only when getActivity() returns a BaseMatteActivity.
        if (((BaseMatteActivity) owner.fragment.getActivity()).getMatteLayer().isShown()) {
            owner.fragment.toaster.showResource(R.string.still_syncing_data);
        } else {
            dialog.dismiss();
            settings.saveValue(null, Other.Type.coreNoticeVer, info.vertion + "");
        }
    }
}
