/*
 * Turns local broadcasts into UI actions on its MainTabFragment: it shows the notification and
 * upgrade dialogs, handles finished or failed downloads, and schedules a home page refresh after a
 * sync. The dialogs, the last confirm time, the timer and the pending refresh task all live on the
 * fragment, so the receiver reads and replaces those fields directly, and the dialog listeners
 * reach them back through its fragment field. Firmware downloads take a second pass: on completion
 * their info is stored and an upgrade-dialog broadcast is sent, which this same receiver then
 * handles.
 */
package com.ixdevia.iwan2.module.main;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ixdevia.download.DownloadEvent;
import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.BluetoothHelper;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.module.summary.MainActivity;
import com.ixdevia.iwan2.module.summary.widget.NotificationDialog;
import com.ixdevia.iwan2.module.web.BizWebView;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import dolphin.tools.util.AppInstaller;
import dolphin.tools.util.FileUtils;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.codec.Md5Utils;
import fynn.app.DialogBuilder;

import java.io.File;
import org.apache.commons.lang3.StringUtils;

/**
 * 广播通知
 */
class AppEventReceiver extends SafeBroadcastReceiver {
	/**
	 * Owner of every dialog, timer and task this receiver touches; set once at construction.
	 */
	final MainTabFragment fragment;

	AppEventReceiver(MainTabFragment homeTabFragment) {
		this.fragment = homeTabFragment;
	}

	@Override
	public void onReceiveIntent(Context mContext, Intent intent) {
		String action = intent.getAction();
		if (MainActivity.ACTION.equalsIgnoreCase(action)) {
			// Only case 261 is recognized, and it is just logged; every other value, including the
			// default 0 when the extra is missing, is ignored.
			switch (intent.getIntExtra("case", 0)) {
			case 261: {
				Logger2.debug("Broadcast: CASE_LOCAL2NET_FINISH");
				break;
			}
			default:
				break;
			}
		} else if (MainTabFragment.NOTIFICATION_ACTION.equals(action)) {
			// The dialog is built once and reused; each broadcast only swaps in its "msg" text
			// before showing it.
			if (null == fragment.notificationDialog) {
				fragment.notificationDialog = new NotificationDialog(fragment.getActivity());
				fragment.notificationDialog.setClickListeners(new NoticeDismissListener(this), new NoticeCloseListener(this));
			}
			String msg = intent.getStringExtra("msg");
			fragment.notificationDialog.setMessage(msg);
			fragment.notificationDialog.show();
		} else if (MainTabFragment.UPGRADE_TIPS_ACTION.equals(action)) {// 弹窗提示最新的版本
			// Built only on the first tips broadcast, so its message and download target come from
			// that first UpgradeInfo; later broadcasts reuse the same dialog.
			if (null == fragment.appUpgradeDialog) {
				UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgradeInfo");
				fragment.appUpgradeDialog = new DialogBuilder(fragment.getActivity())
						.setMessage(StringUtils.isBlank(upgradeInfo.explains) ? fragment.getString(R.string.home_notification_pop_message_content) : upgradeInfo.explains)
						.setNegativeButton(R.string.home_notification_pop_quit_sure, new DismissClickListener(this))
						.setPositiveButton(R.string.home_notification_pop_now, new DownloadConfirmListener(this, mContext, upgradeInfo))
						.create();
			}
			long now = System.currentTimeMillis();
			// 30 * 60 * 1000 is 1,800,000 ms, or thirty minutes. lastDialogShownTime starts at 0
			// and is set when the user confirms the download, so the first tip can show at once,
			// but tips within thirty minutes after a confirm are not shown.
			boolean longTime = now - fragment.lastDialogShownTime > 30 * 60 * 1000;
			// The app dialog also stays hidden while either firmware dialog is on screen, so only
			// one upgrade prompt is visible at a time.
			if (longTime && (null == fragment.efmUpgradeDialog || !fragment.efmUpgradeDialog.isShowing())&& (null == fragment.nordicUpgradeDialog || !fragment.nordicUpgradeDialog.isShowing())) {
				fragment.appUpgradeDialog.show();
			}
		} else if (DownloadTaskService.ACTION.equals(action)) {
			String requestCode = intent.getStringExtra("PARAM_REQUEST_CODE");
			// Only downloads started with one of these three request codes are handled; other
			// download broadcasts fall through untouched.
			if (MainTabFragment.NORDIC_ALERT_ACTION.equals(requestCode) || MainTabFragment.BAND_ALERT_ACTION.equals(requestCode)
					|| MainTabFragment.UPGRADE_ACTION.equals(requestCode)) {
				if (DownloadEvent.complete == intent.getSerializableExtra("PARAM_CASE")) {// 下载完成
					File file = (File) intent.getSerializableExtra("PARAM_FILE");
					UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("PARAM_EXT");
					// Records where the file landed, so the JSON stored below carries the local
					// path.
					upgradeInfo.filePath = file.getPath();
					OtherStore otherStore = new OtherStore(mContext);
					// The firmware info is saved as JSON under its own type before the prompt,
					// because the upgrade-dialog branch parses it back from the store.
					if (MainTabFragment.BAND_ALERT_ACTION.equals(requestCode)) {// 部分band升级
						otherStore.saveTypeValue(Other.Type.netCoreVerInfo, JSON.toJSONString(upgradeInfo));
						promptFirmware(mContext, otherStore, Other.Type.coreNoticeVer, upgradeInfo, AppConfig.upgradeEfm);
					} else if (MainTabFragment.NORDIC_ALERT_ACTION.equals(requestCode)) {// 蓝牙升级
						otherStore.saveTypeValue(Other.Type.netBtVerInfo, JSON.toJSONString(upgradeInfo));
						promptFirmware(mContext, otherStore, Other.Type.blueNoticeVer, upgradeInfo, AppConfig.upgradeNordic);
					} else if (MainTabFragment.UPGRADE_ACTION.equals(requestCode)) {// 应用升级完成
						// The MD5 of the whole file must equal upgradeInfo.md5 before installing;
						// if the file is missing nothing happens.
						if (file.exists()) {
							if (Md5Utils.md5(FileUtils.readBytes(file)).equals(upgradeInfo.md5)) {// 去升级
								AppInstaller.install(mContext, file);
							} else {// 删除，重新下载
								// On a mismatch the file is removed and UPGRADE_TIPS_ACTION is
								// sent again through the fragment's local manager, which routes it
								// back into the tips branch above, subject to its time and dialog
								// checks.
								try {
									org.apache.commons.io.FileUtils.forceDelete(file);
								} catch (Exception e) {
									e.printStackTrace();
								}
								Intent i = new Intent(MainTabFragment.UPGRADE_TIPS_ACTION);
								i.putExtra("upgradeInfo", upgradeInfo);
								fragment.mLocalBroadcastManager.sendBroadcast(i);
							}
						}
					}
				} else if (DownloadEvent.failure == intent.getSerializableExtra("PARAM_CASE")) {// 下载失败
					// Removing the stored firmware info on failure means a later upgrade-dialog
					// broadcast for that model finds nothing to show; the app request code has no
					// stored entry, so nothing is removed for it.
					Other other = null;
					OtherStore otherStore = new OtherStore(mContext);
					if (MainTabFragment.BAND_ALERT_ACTION.equals(requestCode)) {
						other = otherStore.findOtherByType(Other.Type.netCoreVerInfo);
					} else if (MainTabFragment.NORDIC_ALERT_ACTION.equals(requestCode)) {
						other = otherStore.findOtherByType(Other.Type.netBtVerInfo);
					}
					if (other != null) {
						otherStore.deleteOther(other);
					}
				}
			}
		} else if (MainTabFragment.UPGRADE_DIALOG_ACTION.equals(action)) {// 弹窗提示需升级版本
			// The extra is the AppConfig given to sendUpgradeDfuBroadcast.
			AppConfig whichDfuModel = (AppConfig) intent.getExtras().get("whichDfuModel");
			BaseMatteActivity ctx = (BaseMatteActivity) fragment.getActivity();
			// 以下情况不提示升级：①band未连接 ②band不在biz模式 ③同步中
			if (!BluetoothHelper.isBluetoothEnabled(ctx)
					|| ConnectionState.CONNECTED != BleServer.getInstance(ctx).connectionState) {
				Logger2.warn("unconnect to band,so will not show authNotificationListenerDialog");
				return;
			}
			if (BandManager.upgradeStage != AppConfig.biz) {
				Logger2.warn("the mode of band is not biz,so will not show authNotificationListenerDialog");
				return;
			}
			// While the matte layer is shown, the request is parked in
			// MainActivity.pendingUpgradeInfo instead of being shown.
			if (ctx.getMatteLayer().isShown()) {
				MainActivity.pendingUpgradeInfo = whichDfuModel;
				Logger2.warn("it is syncing Ble,so will not show authNotificationListenerDialog");
				return;
			}

			// The store lookup runs only while at least one firmware dialog has never been built;
			// a model other than Nordic or EFM maps to a null type, and any exception is logged
			// and treated as no stored info.
			if (null == fragment.nordicUpgradeDialog || null == fragment.efmUpgradeDialog) {
				Other other = null;
				try {
					Other.Type type = whichDfuModel == AppConfig.upgradeNordic ? Other.Type.netBtVerInfo
							: (whichDfuModel == AppConfig.upgradeEfm ? Other.Type.netCoreVerInfo : null);
					other = new OtherStore(mContext).findOtherByType(type);
				} catch (Exception e) {
					Logger2.warn("" + e.getLocalizedMessage());
				}

				if (null == other) {
					Logger2.warn("the content of upgrade is empty,so will not show authNotificationListenerDialog");
					return;
				}
			}
			// Each firmware case rebuilds its dialog from the JSON stored at that moment, so a
			// newer download replaces an older dialog; a dialog of the same kind already on screen
			// is left as it is.
			switch (whichDfuModel) {
			case upgradeNordic:// 弹窗提示是否蓝牙需要升级
				Logger2.debug("show d1");
				if (null != fragment.nordicUpgradeDialog && fragment.nordicUpgradeDialog.isShowing()) {
					return;
				}
				OtherStore otherStore = new OtherStore(mContext);
				Other other = otherStore.findOtherByType(Other.Type.netBtVerInfo);
				UpgradeInfo upgradeInfo = null;
				if (other != null && !StringUtil.isEmpty(other.getValue())) {
					upgradeInfo = JSON.parseObject(other.getValue(), UpgradeInfo.class);
				}
				if (upgradeInfo != null) {
					fragment.nordicUpgradeDialog = new DialogBuilder(fragment.getActivity())
							.setMessage(StringUtils.isBlank(upgradeInfo.explains) ? fragment.getString(R.string.home_notification_pop_message_content) : upgradeInfo.explains)
							.setNegativeButton(R.string.home_notification_pop_future, new BlueNoticeClickListener(this, otherStore, upgradeInfo))
							.setPositiveButton(R.string.home_notification_pop_now, new CoreUpgradeClickListener(this, otherStore, upgradeInfo, mContext)).create();

					// The new dialog stays in the field even when another upgrade dialog is
					// showing and it is not shown now.
					if ((null != fragment.efmUpgradeDialog && fragment.efmUpgradeDialog.isShowing())
							|| (null != fragment.appUpgradeDialog && fragment.appUpgradeDialog.isShowing())) {
						return;
					}
					fragment.nordicUpgradeDialog.show();
				}
				break;
			case upgradeEfm:// 弹窗提示是否部分band需要升级
				Logger2.debug("show d2");
				if (null != fragment.efmUpgradeDialog && fragment.efmUpgradeDialog.isShowing()) {
					return;
				}
				OtherStore st = new OtherStore(mContext);
				Other value = st.findOtherByType(Other.Type.netCoreVerInfo);
				UpgradeInfo info = null;
				if (value != null && !StringUtil.isEmpty(value.getValue())) {
					info = JSON.parseObject(value.getValue(), UpgradeInfo.class);
				}
				if (info != null) {
					fragment.efmUpgradeDialog = new DialogBuilder(fragment.getActivity())
							.setMessage(StringUtils.isBlank(info.explains) ? fragment.getString(R.string.home_notification_pop_message_content) : info.explains)
							.setNegativeButton(R.string.home_notification_pop_future, new NoticeClickListener(this, st, info))
							.setPositiveButton(R.string.home_notification_pop_now, new CoreNoticeClickListener(this, st, info, mContext))
							.create();

					// Same rule as the Nordic case: only one upgrade prompt is on screen at a
					// time.
					if ((null != fragment.nordicUpgradeDialog && fragment.nordicUpgradeDialog.isShowing())
							|| (null != fragment.appUpgradeDialog && fragment.appUpgradeDialog.isShowing())) {
						return;
					}
					fragment.efmUpgradeDialog.show();
				}
				break;
			// biz is not an upgrade target, so it is only logged, like any other value.
			case biz:
				Logger2.warn("请求非合适的升级:" + whichDfuModel);
				break;
			default:
				Logger2.warn("请求非合适的升级:" + whichDfuModel);
				break;
			}
		} else if (MainTabFragment.BATTERY_ACTION.equals(action)) {
			fragment.toaster.c(mContext.getString(R.string.equipment_message_battery));
		} else if (SyncTask.SYNC_ACTION.equals(action)) {
			// At most one refresh is pending: a task is scheduled only when the home tab holds a
			// BizWebView and refreshTask is null, and onDestroyView1 clears that field.
			BizWebView main = fragment.findWebView(fragment.homeContainer);
			if (null != main && null == fragment.refreshTask) {
				fragment.refreshTask = new RefreshTimerTask(this, main);
				fragment.timer.schedule(fragment.refreshTask, 3000);// 3秒后刷新主页
			}
		}
	}

	/**
	 * Offers a downloaded firmware, unless the user already answered the prompt for its version.
	 */
	private void promptFirmware(Context context, OtherStore otherStore, Other.Type noticeType, UpgradeInfo info, AppConfig model) {
		// Compares the version as text with the stored notice value: with vertion 5 and a stored
		// "5" nothing is sent, while a stored "4" or no value sends UPGRADE_DIALOG_ACTION, which
		// this receiver handles in its upgrade-dialog branch.
		if (!String.valueOf(info.vertion).equals(otherStore.getOtherValue(null, noticeType))) {
			MainTabFragment.sendUpgradeDfuBroadcast(context, model);
		}
	}
}
