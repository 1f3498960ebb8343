/*
 * Applies the server's upgrade response str[0] inside a database task. It stores the DFU time. It
 * then goes through the device version list; for each entry with a download URL, it offers a newer
 * firmware for the band's main controller or Bluetooth chip, or broadcasts a tip for a newer app.
 * Afterwards it saves the gold version, replaces the GainEvent table with the gold rules, and
 * shows the first notice message when the notice version has risen. Stored values are read and
 * written through service.sync.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.ixdevia.download.DownloadEvent;
import com.ixdevia.download.DownloadTaskService;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.LocaleUtils;
import com.ixdevia.iwan2.common.api.http.entity.response.Devicedata;
import com.ixdevia.iwan2.common.api.http.entity.response.GoldRuledata;
import com.ixdevia.iwan2.common.api.http.entity.response.Message;
import com.ixdevia.iwan2.common.api.http.entity.response.Upgradedata;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.config.StoragePaths;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.GainEvent;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.module.main.MainTabFragment;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import dolphin.tools.util.AppInfo;
import dolphin.tools.util.FileUtils;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.codec.Md5Utils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

class UpgradeHandler extends SqliteDaoTemplate {

	final SyncService service;

	UpgradeHandler(SyncService service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		return handleUpgrade(context, helper, (String[]) params);
	}

	protected Void handleUpgrade(Context context, DatabaseHelper helper, String... str) throws SQLException {
		Upgradedata upgradedata = JSON.parseObject(str[0], Upgradedata.class);

		// The DFU time is stored only when it is present, so an earlier value is kept otherwise.
		if (!StringUtil.isEmpty(upgradedata.getDfuTime())) {
			service.sync.saveValue(null, Other.Type.dfuParam1, upgradedata.getDfuTime());
		}
		List<Devicedata> deviceDataList = upgradedata.getDeviceVer();
		if (deviceDataList != null) {
			// The list is walked from the end. Together with the break below, the app tip
			// announces the newer entry nearest the end of the list.
			for (int i=deviceDataList.size()-1; i>=0; i--) {
				Devicedata deviceData = deviceDataList.get(i);
				String gType = deviceData.getGtype();
				int vertion = deviceData.getVer();
				String downloadUrl = deviceData.getAppurl();
				String md5 = deviceData.getMd5();
				String explains;

				// The explanation follows the device locale and falls back to a default string
				// resource when the localized text is null.
				if(LocaleUtils.isChineseLocale(context)){
					if(deviceData.getExplains()==null){
						explains = context.getString(R.string.version_upgrade_default_str);
					}else{
						explains = deviceData.getExplains();
					}
				}else{
					if(deviceData.getExplainsEN()==null){
						explains = context.getString(R.string.version_upgrade_default_str);
					}else
						explains = deviceData.getExplainsEN();
				}

				// A blank manufacturer code becomes "000".
				String manufCode = "000";
				if(!StringUtils.isBlank(deviceData.getManufCode())){
					manufCode = deviceData.getManufCode();
				}
				// Entries without a download URL are skipped entirely.
				if (!StringUtil.isEmpty(downloadUrl)) {
					BandType currentBand =  new BandManager().getBandType(context);
					Logger2.debug("平台vertion ==" + vertion + " ; gType = " + gType + " ; BandManager.currentBand = " + currentBand);
					UpgradeInfo upgradeInfo = new UpgradeInfo();
					upgradeInfo.vertion = vertion;
					upgradeInfo.downloadUrl = downloadUrl;
					upgradeInfo.md5 = md5;
					upgradeInfo.explains = explains;
					upgradeInfo.manufCode = manufCode;
					upgradeInfo.gtype = gType;
					// Main controller firmware is considered only when a band is connected.
					if (context.getString(R.string.device_data_gtype_main_control).equals(gType)
							&& BandType.NOBAND != currentBand) { //主控系统

						// This return ends the whole method, so for this response the gold
						// version, the gold rules and the notice below are not processed.
						if (BandType.FITBAND == currentBand) {
							return null;//fitBand 不做此处理
						}
						BtDev btDev = new BtDevServer(context).queryBtDev(null);
						// With no record or no stored core version, parseVersion returns null and
						// verCode stays 0, so any positive server version counts as newer. A
						// stored "M.5.x" gives 5, so a server ver of 6 triggers the upgrade.
						ServerInfo server = BtDevServer.parseVersion(btDev != null ? btDev.getCoreVersion() : "");
						int verCode = 0;
						if (server != null) {
							verCode = server.code;
						}
						Logger2.debug("01 固件主控版本verCode==" + verCode + " ; net = " + vertion);

						if (vertion > verCode) {
							// If a file recorded by an earlier download still exists and its MD5
							// equals the server's MD5, a download-complete broadcast is sent for
							// it and the download is skipped.
							Other other = service.sync.findOtherByType(Other.Type.netCoreVerInfo);
							if (other != null && !StringUtils.isBlank(other.getValue())) {
								UpgradeInfo netUpgradeInfo = JSON.parseObject(other.getValue(), UpgradeInfo.class);
								File file = new File(netUpgradeInfo.filePath);
								if (file.exists()) {
									if (Md5Utils.md5(FileUtils.readBytes(file)).equals(upgradeInfo.md5)) {
										Logger2.debug("已存在主控文件");
										Intent intent13 = new Intent(DownloadTaskService.ACTION);
										intent13.putExtra("PARAM_CASE", DownloadEvent.complete);
										intent13.putExtra("PARAM_FILE", file);
										intent13.putExtra("PARAM_REQUEST_CODE", MainTabFragment.BAND_ALERT_ACTION);
										intent13.putExtra("PARAM_EXT", netUpgradeInfo);
										LocalBroadcastManager.getInstance(context).sendBroadcast(intent13);

										continue;
									}
								}
							}
							// Otherwise a download starts with the controller request code, so its
							// completion goes to the band alert flow.
							DownloadTaskService.startDownload(context, downloadUrl, StoragePaths.getDownloadDir(context), MainTabFragment.BAND_ALERT_ACTION, upgradeInfo, false);
						}
					} else if (context.getString(R.string.device_data_gtype_nordic).equals(gType)
							&& BandType.NOBAND != currentBand) { //手环蓝牙
						// As above, this return skips every remaining step of the method.
						if (BandType.FITBAND == currentBand) {
							return null; // fitBand 不做处理
						}
						BtDev btDev = new BtDevServer(context).queryBtDev(null);
						// Same comparison as for the controller, but against the stored Nordic
						// version; a missing version counts as 0.
						ServerInfo server = BtDevServer.parseVersion(btDev != null ? btDev.getNordicVersion() : "");
						int verCode = 0;
						if (server != null) {
							verCode = server.code;
						}
						Logger2.debug("02 固件蓝牙版本dbverCode==" + verCode + " ; net = " + vertion);

						if (vertion > verCode) {//云端手环蓝牙有升级
							// The MD5 check reuses an earlier Bluetooth download; it compares
							// against the new entry's MD5 but sends the stored info as the extra.
							Other other = service.sync.findOtherByType(Other.Type.netBtVerInfo);
							if (other != null && !StringUtils.isBlank(other.getValue())) {
								UpgradeInfo netUpgradeInfo = JSON.parseObject(other.getValue(), UpgradeInfo.class);
								File file = new File(netUpgradeInfo.filePath);
								if (file.exists()) {
									if (Md5Utils.md5(FileUtils.readBytes(file)).equals(upgradeInfo.md5)) {
										Logger2.debug("已存在蓝牙文件");
										Intent intent12 = new Intent(DownloadTaskService.ACTION);
										intent12.putExtra("PARAM_CASE", DownloadEvent.complete);
										intent12.putExtra("PARAM_FILE", file);
										intent12.putExtra("PARAM_REQUEST_CODE", MainTabFragment.NORDIC_ALERT_ACTION);
										intent12.putExtra("PARAM_EXT", netUpgradeInfo);
										LocalBroadcastManager.getInstance(context).sendBroadcast(intent12);

										continue;
									}
								}
							}
							// Bluetooth firmware uses its own request code, so the completion is
							// routed to the Nordic alert.
							DownloadTaskService.startDownload(context, downloadUrl, StoragePaths.getDownloadDir(context), MainTabFragment.NORDIC_ALERT_ACTION, upgradeInfo, false);
						}
					} else if (context.getString(R.string.device_data_gtype_fe).equals(gType)) {
						Logger2.debug("vertion=" + vertion + " ; AppUtil.getVerCode(context)=" + AppInfo.getVerCode(context) + " ; downloadUrl=" + downloadUrl);
						if (vertion > AppInfo.getVerCode(context)) {//是否有新版本
							Intent intent1 = new Intent(MainTabFragment.UPGRADE_TIPS_ACTION);
							intent1.putExtra("upgradeInfo", upgradeInfo);
							LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
							// At most one app upgrade tip is broadcast per response.
							break;//如果有多个升级版本情况下，只提示一个
						}
					}
				}
			}
		}

		// Saved on every run of the method that reaches this line.
		service.sync.saveValue(null, Other.Type.gainEventVer, upgradedata.getGoldVer() + "");//保存版本号

		List<GoldRuledata> goldRuledataList = upgradedata.getGoldRule();

		// A missing or empty rule list keeps the existing rules. Otherwise every GainEvent row is
		// deleted before the new rows are inserted, so codes from earlier rules do not remain.
		if (goldRuledataList != null && goldRuledataList.size() > 0) {
			Dao<GainEvent, Integer> daoGainEvent = helper.getGainEventDao();
			DeleteBuilder<GainEvent, Integer> builder = daoGainEvent.deleteBuilder();
			daoGainEvent.delete(builder.prepare());//先删除，再插入
			for (GoldRuledata goldRuledata : goldRuledataList) {
				GainEvent gainEvent = new GainEvent();
				gainEvent.setCode(goldRuledata.getGevent());
				gainEvent.setCnMsg(goldRuledata.getCHmsg());
				gainEvent.setEnMsg(goldRuledata.getENmsg());
				daoGainEvent.create(gainEvent);
			}
		}

		//        获取系统通知  noticeVer  noticeMsg
		Other otherNotice = service.sync.findOther(null, Other.Type.notification);
		// When no notification version is stored yet, this block does nothing and stores nothing.
		// A stored value that is not numeric makes Integer.valueOf throw out of the method.
		if(otherNotice !=null && !StringUtil.isEmpty(otherNotice.getValue())){
			int versionNoticeOld =Integer.valueOf(otherNotice.getValue());
			if(upgradedata.getNoticeVer()>versionNoticeOld){//后台通知版本号大
				service.sync.saveValue(null, Other.Type.notification, upgradedata.getNoticeVer()+"");

				List<Message> messages = upgradedata.getNoticeMsg();
				if(messages!=null && messages.size()>0){
					// Only the first message is shown, in Chinese or English according to the
					// locale.
					Message next =messages.get(0);
					if(LocaleUtils.isChineseLocale(context)) {
						MainTabFragment.sendNotificationMessage(context,next.getCHmsg());
					}else {
						MainTabFragment.sendNotificationMessage(context,next.getENmsg());
					}
				}
			}
		}

		return null;
	}

}
