/*
 * Builds the confirmation dialog for a band firmware upgrade and provides the helpers that its
 * click handler uses. buildUpgradeDialog inflates a yes/no layout, sets the message, and gives
 * both buttons one UpgradeDialogClickListener holding this helper, the dialog, the context and the
 * model. recordUpgradeVersion copies the server version of the chosen firmware into its local
 * record. validateMd5 checks a file against an expected digest.
 */
package com.ixdevia.iwan2.module.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.codec.Md5Utils;

import java.io.File;
import java.io.IOException;
import org.apache.commons.io.FileUtils;

public class FirmwareUpgradeHelper {

    /**
     * This flag is static and shared by all instances. The click listener sets it to false
     * whenever the dialog is dismissed.
     */
    static boolean dialogShowing = false;
    private Context context;
	int upgradeStep = 0;

    public FirmwareUpgradeHelper(Context context) {
        this.context = context;
    }

    public AlertDialog buildDefaultUpgradeDialog(final Context context,
                                                 final AppConfig model) {
        // For the test-menu path, the message names the band and the download directory where the
        // local upgrade file must be found.
        String msg = "测试菜单发起的无线升级,升级本地文件。\n升级手环为：" + new BandManager().getBandName(context);
        return buildUpgradeDialog(context, model, msg + "\n请核实目录是否存在需要升级文件:"
                + DownloadPathHelper.getDownloadDir(context));
    }

    public AlertDialog buildUpgradeDialog(final Context context,
                                          final AppConfig model, String msg) {
        // Any exception while building is printed and swallowed. The caller can then get null, or
        // a dialog whose buttons have no listener.
        AlertDialog dialog = null;
        try {
            Logger2.info("准备弹出升级框 band="
                    + new BandManager().getBandName(context) + ",whichModel =" + model
            );
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_yes_no, null);
            dialog = builder.setView(view).create();
            // A touch outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            Button ensure = (Button) view.findViewById(R.id.ensure);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            TextView messageTV = (TextView) view.findViewById(R.id.message);
            messageTV.setText(msg);
            UpgradeDialogClickListener click = new UpgradeDialogClickListener(this, dialog, context, model);
            ensure.setOnClickListener(click);
            cancel.setOnClickListener(click);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    static void recordUpgradeVersion(Context ctx, AppConfig model) {
        Other.Type typeLocal = null, typeServer = null;
        OtherStore other = new OtherStore(ctx);
        // upgradeNordic maps to the bluetooth version records and upgradeEfm to the core ones. For
        // any other model, both types stay null.
        if (model == AppConfig.upgradeNordic) {
            typeServer = Other.Type.netBtVerInfo;
            typeLocal = Other.Type.blueNoticeVer;
        } else if (model == AppConfig.upgradeEfm) {
            typeServer = Other.Type.netCoreVerInfo;
            typeLocal = Other.Type.coreNoticeVer;
        }
        Other heartRateOther = other.findOtherByType(typeServer);
        if (heartRateOther != null
                && !StringUtil.isEmpty(heartRateOther.getValue())) {
            UpgradeInfo upgradeInfo = JSON.parseObject(
                    heartRateOther.getValue(), UpgradeInfo.class);
            // The server version number is saved as text under the local type, with a null user
            // argument. For example, vertion 7 is stored as "7".
            other.saveValue(null, typeLocal, "" + upgradeInfo.vertion);
        }
    }


    public static boolean validateMd5(File file, String expectVal) {
        String calculatedMd5Val = "";
        // A failed read or hash is only logged. The method then goes on to the comparison with the
        // initial value.
        try {
            // The whole file is loaded into memory before hashing.
            byte[] bytes = FileUtils.readFileToByteArray(file);
            calculatedMd5Val = Md5Utils.md5(bytes);
        } catch (IOException e) {
            Logger2.error("" + e.getLocalizedMessage());
        } catch (Exception e) {
            Logger2.error("" + e.getLocalizedMessage());
        }
        // file md5 not match
        if (!expectVal.equals(calculatedMd5Val)) {
            Logger2.error("fail to validLocalFileByMD5(md5,md5File,dbmd5) =\n"
                    + expectVal + " \n" + calculatedMd5Val);
            return false;
        }
        return true;
    }


}
