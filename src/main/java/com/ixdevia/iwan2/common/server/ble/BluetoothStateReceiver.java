/*
 * Reacts to the system broadcasts registered by BleManager.start(). Bluetooth turning on triggers
 * a connect, and turning off stops scanning and posts a disconnected event. A locale change sends
 * the language setting to the band, and time or time-zone changes push the current time.
 */
package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.iwan2.util.LocaleUtils;
import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.server.sync.BandManager;

import java.util.Date;

class BluetoothStateReceiver extends SafeBroadcastReceiver {

	final BleManager manager;

	BluetoothStateReceiver(BleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// A missing state extra defaults to STATE_TURNING_ON, which matches neither branch, so
			// intermediate states are ignored.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON);
			if (state == BluetoothAdapter.STATE_ON) {
				LogUtils.log("蓝牙已开启", LogUtils.getCallerInfo());
				manager.connect();
			} else if (state == BluetoothAdapter.STATE_OFF) {
				LogUtils.log("蓝牙已关闭", LogUtils.getCallerInfo());
				manager.stopScan();
				ConnectionState.post(ConnectionState.disconnected);
			}
		} else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
			AtCommands.setLan(context, LocaleUtils.isChineseLocale(context));
		} else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {

			BandType bType = new BandManager().getBandType(context);

			// A FITBANDF4 gets the time only while upgradeStage is biz, and other band types
			// always do. FITBAND2 receives it with zone information, and the rest receive local
			// time.
			if (BandType.FITBANDF4 != bType || BandManager.upgradeStage == AppConfig.biz) {
				if (BandType.FITBAND2 == bType) {
					AtCommands.setTimeWithZone(context, new Date());
				} else {
					AtCommands.setLocalTime(context, new Date());
				}
			}

		}
	}
}
