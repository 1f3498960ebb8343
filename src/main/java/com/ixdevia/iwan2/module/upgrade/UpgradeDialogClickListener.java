/*
 * Handles both buttons of the firmware upgrade dialog. Either click dismisses the dialog and
 * clears the shared showing flag. Cancel always records the offered version. Ensure records it and
 * sends the model's command only when external storage is mounted; otherwise it shows a no-SD-card
 * toast and records nothing.
 */
package com.ixdevia.iwan2.module.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.UpgradeCommands;
import com.ixdevia.iwan2.common.config.AppConfig;

import dolphin.tools.util.Logger2;
import dolphin.tools.util.ToastUtil;

class UpgradeDialogClickListener implements View.OnClickListener {
    final Context context;
    final AppConfig model;
    final AlertDialog dialog;
    final FirmwareUpgradeHelper owner;
    UpgradeDialogClickListener(FirmwareUpgradeHelper owner, AlertDialog dialog, Context context, AppConfig model) {
        this.owner = owner;
        this.dialog = dialog;
        this.context = context;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        FirmwareUpgradeHelper.dialogShowing = false;
        if (R.id.ensure == v.getId()) {
            if(DownloadPathHelper.isExternalStorageMounted()){
                // 先记录升级版本,再触发升级
                try {
                    // A failure while recording is printed and does not stop the command that
                    // follows.
                    FirmwareUpgradeHelper.recordUpgradeVersion(context, model);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (model == AppConfig.upgradeNordic) {
                    // upgradeNordic starts the upgrade through UpgradeCommands. For upgradeEfm,
                    // the only command sent here is a battery query.
                    UpgradeCommands.startUpgrade(context);
                    Logger2.info("1*************setDfuMode4Nordic==");
                } else if (model == AppConfig.upgradeEfm) {
                    AtCommands.queryBattery(context);
                    Logger2.info("1*************setDfuMode4Efm32==");
                }
            }else{
                // 无SD卡提示
                ToastUtil.show(context, context.getString(R.string.dahsboard_upgrade_no_sdcard));
            }

        } else if (R.id.cancel == v.getId()) {
            Logger2.info("点取消");
            try {
                FirmwareUpgradeHelper.recordUpgradeVersion(context, model);
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                // This repeats the dismissal done at the start of onClick, and runs even if
                // recording throws.
                dialog.dismiss();
                FirmwareUpgradeHelper.dialogShowing = false;
            }
        }
    }
}
