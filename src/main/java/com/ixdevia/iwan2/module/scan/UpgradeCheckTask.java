/*
 * Loads the band settings and the firmware-update state off the main thread, then applies them to
 * BandSettingsView. doInBackground reads the user, the bound device and the stored Other records,
 * and uses defaults for missing records. It then compares the stored server version info with the
 * device versions: core firmware first, and bluetooth firmware only when no core update is found.
 * onPostExecute fills in the switches, the sleep-time text and the update row, and attaches the
 * owner as switch listener only after the states are set.
 */
package com.ixdevia.iwan2.module.scan;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.db.json.UpgradeInfo;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.ServerInfo;
import com.ixdevia.iwan2.common.server.UserLoader;
import org.apache.commons.lang3.StringUtils;

class UpgradeCheckTask extends AsyncTask<Void, Void, Void> {

	final BandSettingsView owner;
	UpgradeCheckTask(BandSettingsView bandSettingsView) {
		owner = bandSettingsView;
	}
	BtDev device;
	String handsUpValue;
	String switchLightValue;
	String sleepTimeValue;
	String wholeDayHeartValue;
	// 0: up to date, 1: core firmware update available, 2: bluetooth firmware update available
	int upgradeFlag = 0;
	@Override
	protected Void doInBackground(Void... params) {
		User user = new UserLoader(owner.activity).loadUser();
		device = new BtDevServer(owner.activity).queryBtDev(user);
		OtherStore other = new OtherStore(owner.activity);
		Other handsUp = other.findOther(user, Other.Type.handsUp);
		// A missing record defaults to 2, and a stored 3 is also shown as 2. handsUpCheck is
		// checked only for 2.
		if(handsUp == null)
			handsUpValue = "2";
		else
			handsUpValue = "3".equals(handsUp.getValue()) ? "2" : handsUp.getValue();
		Other switchLight = other.findOther(user, Other.Type.switchLight);
		switchLightValue = switchLight == null ? "0" : switchLight.getValue();
		Other sleepTime = other.findOther(user, Other.Type.SlpTime);
		// The default means enabled from 22:30 to 07:30, in the flag,HHMM,HHMM form that
		// onPostExecute parses.
		sleepTimeValue = sleepTime == null ? "1,2230,0730" : sleepTime.getValue();
		Other wholeDay = other.findOther(user, Other.Type.toggleWholeDayHeart);
		wholeDayHeartValue = wholeDay == null ? "0" : wholeDay.getValue();
		Other heartRateOther = other.findOtherByType(Other.Type.netCoreVerInfo);
		if (heartRateOther != null && !StringUtils.isBlank(heartRateOther.getValue())) {
			UpgradeInfo upgradeInfo = JSON.parseObject(heartRateOther.getValue(), UpgradeInfo.class);
			ServerInfo locVer = BtDevServer.parseVersion(device == null ? "" : device.getCoreVersion());
			// A null ServerInfo counts as version 0, so any positive server version is treated as
			// newer.
			int locVer1 = locVer == null ? 0 : locVer.code;
			// An update counts only when the manufacturer code maps to the same BandType as the
			// device's type code and the server version is higher. For example, local code 5
			// against vertion 7 sets the flag to 1.
			if (device != null
					&& BandType.fromCode(upgradeInfo.manufCode) == BandType.valueOf(device.getTypeCode()) &&
					locVer1 < upgradeInfo.vertion) {
				upgradeFlag = 1;
				// Returning here skips the bluetooth check, so a pending core update takes
				// precedence over a bluetooth update.
				return null;
			}
		}

		Other stepOther = other.findOtherByType(Other.Type.netBtVerInfo);
		if (stepOther != null && !StringUtils.isBlank(stepOther.getValue())) {
			UpgradeInfo upgradeInfo = JSON.parseObject(stepOther.getValue(), UpgradeInfo.class);
			ServerInfo locVer = BtDevServer.parseVersion(device == null ? "" : device.getNordicVersion());
			int locVer1 = locVer != null ? locVer.code : 0;
			if (device != null
					&& BandType.fromCode(upgradeInfo.manufCode) == BandType.valueOf(device.getTypeCode()) &&
					locVer1 < upgradeInfo.vertion) {
				upgradeFlag = 2;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The title shows the not-bound text when no device record was found.
		owner.titleView.setText(device==null ? R.string.not_bind_yet : R.string.blutooth_err1);
		owner.handsUpCheck.setChecked("2".equals(handsUpValue));
		owner.switchLightCheck.setChecked(!"0".equals(switchLightValue));
		owner.wholeDayCheck.setChecked(!"0".equals(wholeDayHeartValue));
		if(sleepTimeValue.indexOf(",") != -1){
			String[] split = sleepTimeValue.split(",");
			if("1".equals(split[0])){
				String sleepStartHour = split[1].substring(0, 2);
				String sleepStartMinute = split[1].substring(2, 4);
				String sleepEndHour = split[2].substring(0, 2);
				String sleepEndMiunte = split[2].substring(2, 4);
				owner.valueView.setText(sleepStartHour+":"+sleepStartMinute+"~"+sleepEndHour+":"+sleepEndMiunte);
			}else {
				owner.valueView.setText(R.string.app_close);
			}
		}
		// The tag holds 0, 1 or 2. The row is enabled, the ask-upgrade text shown and the
		// versionOne view made visible only when the flag is not 0.
		owner.heartRateView.setTag(upgradeFlag);
		owner.heartRateView.setEnabled(upgradeFlag == 0 ? false : true);
		owner.stepView.setText(upgradeFlag == 0 ? R.string.the_latest_version : R.string.ask_upgrade);
		owner.findViewById(R.id.versionOne).setVisibility(upgradeFlag == 0 ? View.GONE : View.VISIBLE);
		// Listeners are attached after setChecked, so restoring the stored states does not trigger
		// the owner's change handling.
		owner.handsUpCheck.setOnCheckedChangeListener(owner);
		owner.wholeDayCheck.setOnCheckedChangeListener(owner);
		owner.switchLightCheck.setOnCheckedChangeListener(owner);
		super.onPostExecute(result);
	}
}
