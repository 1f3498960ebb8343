/*
 * Handles BleManager's local broadcasts. Reconnect requests start or stop the scan. DFU progress
 * and error broadcasts either return a FITBANDF4 EFM upgrade to biz or schedule a reconnect 3 s
 * later on BleManager's handler. MAC sync requests close a GATT link to a different device.
 */
package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;

import com.ixdevia.fitband.android.commons.log.LogUtil;
import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.config.AppConfig;
import com.ixdevia.iwan2.common.config.BandType;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import org.apache.commons.lang3.StringUtils;

class ReconnectReceiver extends SafeBroadcastReceiver {

	final BleManager manager;

	ReconnectReceiver(BleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		String action = intent.getAction();
		if (BleManager.RECONNECT_ACTION.equals(action)) {
			// A missing flag counts as true, so a bare reconnect broadcast connects.
			boolean on = intent.getBooleanExtra("flag", true);
			LogUtil.logInfo("receive broastcast : ACTION_RECONNECT flag = " + on);
			if (on) {
				manager.connect();
			} else {
				manager.stopScan();
			}
		} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {// 固件升级进度提示
			int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
			// Only progress -6 is acted on; all other progress values are ignored.
			if (progress == -6) {
				// 尝试恢复连接
				BandType fitban = new BandManager().getBandType(context);

				// For a FITBANDF4 in an EFM upgrade, the stage is simply reset to biz with no
				// reconnect; every other band retries through connect().
				if (BandType.FITBANDF4 == fitban && AppConfig.upgradeEfm.equals(BandManager.upgradeStage)) {
					BandManager.upgradeStage = AppConfig.biz;
				} else {
					manager.handler.postDelayed(new ProgressRetryTask(this), 3000);
				}
			}
		} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {// 固件升级错误提示
			BandType fitban = new BandManager().getBandType(context);
			if (BandType.FITBANDF4 == fitban && AppConfig.upgradeEfm.equals(BandManager.upgradeStage)) {
				BandManager.upgradeStage = AppConfig.biz;
			} else {
				manager.handler.postDelayed(new ErrorRetryTask(this), 3000);
			}
		} else if (BleManager.SYNC_MAC_ACTION.equals(action)) {
			String mac1 = intent.getStringExtra("mac");
			LogUtil.logInfo("sync service mac1 = " + mac1);
			// Skipped while BleManager is not ready, such as after a DFU hand-off. The link is
			// closed only when it belongs to another non-blank address (case-sensitive compare)
			// and no sync is running.
			if (manager.isReady()) {
				BluetoothGatt gatt = manager.getBleServer().gatt;
				if (gatt != null) {
					String mac2 = gatt.getDevice().getAddress();
					if (!StringUtils.isBlank(mac2) && !mac2.equals(mac1) && !BandManager.syncing) {
						GattUtils.closeGatt(context, null);
					}
				}
			}
		}
	}
}
