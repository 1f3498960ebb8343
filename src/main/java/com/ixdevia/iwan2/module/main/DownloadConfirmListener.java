/*
 * Positive button of the app upgrade dialog: it closes the dialog, starts downloading
 * upgradeInfo.downloadUrl into the download directory, and stamps the confirm time.
 */
package com.ixdevia.iwan2.module.main;

import android.app.Dialog;
import android.content.Context;

import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;

import fynn.app.OnDialogClickListener;

class DownloadConfirmListener implements OnDialogClickListener {
	final AppEventReceiver receiver;
	final Context context;
	final UpgradeInfo upgradeInfo;

	DownloadConfirmListener(AppEventReceiver receiver, Context context, UpgradeInfo upgradeInfo) {
		this.receiver = receiver;
		this.context = context;
		this.upgradeInfo = upgradeInfo;
	}

	@Override
	public void onClick(Dialog dialog, int which) {
		dialog.dismiss();
		// UPGRADE_ACTION as the request code routes the completion back to AppEventReceiver's
		// verify-and-install branch, where upgradeInfo returns as PARAM_EXT.
		DownloadTaskService.startDownload(context, upgradeInfo.downloadUrl, StoragePaths.getDownloadDir(context),
				MainTabFragment.UPGRADE_ACTION, upgradeInfo, true);
		// Starts the thirty-minute window in which AppEventReceiver does not show further app
		// upgrade tips.
		receiver.fragment.lastDialogShownTime = System.currentTimeMillis();
	}
	
}
