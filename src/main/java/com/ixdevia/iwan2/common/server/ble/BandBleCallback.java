package com.ixdevia.iwan2.common.server.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.ixdevia.biz.data.DataItem;
import com.ixdevia.blebiz.events.ConnectionState;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallbackAdapter;
import com.ixdevia.iwan2.common.db.entity.BtDev;
import com.ixdevia.iwan2.common.server.BtDevServer;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.common.server.sync.CharacteristicNotifier;
import com.ixdevia.iwan2.module.correct.fragment.CorrectFragment;
import com.ixdevia.iwan2.module.scan.BleScanFragment;

import org.greenrobot.eventbus.EventBus;

import dolphin.tools.ble.BleCallback;
import dolphin.tools.ble.BleHelper;

/**
 * The band link's GATT callback: on connect it discovers the services, turns the band's
 * notifications on and posts connected, then ready. Replies arrive as text lines
 * ("KEY:value\r\n", possibly over several notifications) and go to BleSendQueue; the versions the
 * band reports are stored, the calibration result goes to the calibration screen and the battery
 * level to the web pages. On a first pairing the band is asked to bond and, once it answers, its
 * MAC is stored and the scan screen told.
 */
public class BandBleCallback extends BleCallback {
	private final Context context;
	private final StringBuilder received = new StringBuilder();

	public BandBleCallback(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		super.onConnectionStateChange(gatt, status, newState);
		if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
			ConnectionState.post(ConnectionState.connected);
			gatt.discoverServices();
		} else {
			ConnectionState.post(ConnectionState.disconnected);
			// The dropped link is closed, so the next connect opens a new one with the current
			// callback. The band went away, or came back in another mode: look for it again,
			// unless a new band's setup is pending: the setup screens own the link until it bonds.
			BleHelper.releaseGatt(context, gatt);
			gatt.close();
			if (!BandManager.pendingSetup) {
				BleManager.sendReconnectBroadcast(context, true);
			}
		}
	}

	@Override
	public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
		if (status != BluetoothGatt.GATT_SUCCESS) {
			return;
		}
		CharacteristicNotifier notifier = new CharacteristicNotifier();
		notifier.turnOnBizNotify(context, gatt, true);
		notifier.turnOnVersionNotify(context, gatt, true);
		notifier.turnOn190CNotify(context, gatt, true);
		if (BandManager.pendingSetup) {
			AtCommands.sendBond(context, new BondResult(context, gatt.getDevice().getAddress()));
		} else {
			ConnectionState.post(ConnectionState.ready);
		}
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		BleSendQueue.reply(context, null);
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		if (value == null) {
			return;
		}
		synchronized (received) {
			received.append(new String(value));
			int end;
			while ((end = received.indexOf("\r\n")) >= 0) {
				String line = received.substring(0, end);
				received.delete(0, end + 2);
				onLine(line);
			}
		}
	}

	private void onLine(String line) {
		BtDevServer devServer = new BtDevServer(context);
		if (line.startsWith("AT+VER:")) {
			devServer.saveCoreVersion(null, line.substring(7).trim());
		} else if (line.startsWith("BT+VER:")) {
			devServer.saveNordicVersion(null, line.substring(7).trim());
		} else if (line.startsWith("AT+CALDC:")) {
			CorrectFragment.sendResult(context, "OK".equals(line.substring(9).trim()));
		} else if (line.startsWith("AT+BATT:")) {
			EventBus.getDefault().post(new DataItem(line.substring(8).trim()));
		}
		BleSendQueue.reply(context, line);
	}

	/** Binds the band that answered AT+BOND to the user; the scan screen then sets its type. */
	static class BondResult extends BleCallbackAdapter {
		private final transient Context context;
		private final String mac;

		BondResult(Context context, String mac) {
			this.context = context;
			this.mac = mac;
		}

		@Override
		public void onResult(BlePacket packet) {
			if (packet.value == null) {
				BleScanFragment.broadcastState3(context);
				return;
			}
			BtDevServer server = new BtDevServer(context);
			BtDev dev = server.queryBtDev(null);
			if (dev == null) {
				dev = new BtDev();
			}
			if (!mac.equalsIgnoreCase(dev.getMac())) {
				dev.setMac(mac);
				dev.setTypeCode(null);
				dev.setSync(false);
			}
			server.saveBtDev(null, dev);
			BandManager.pendingSetup = false;
			BleScanFragment.broadcastState2(context);
			ConnectionState.post(ConnectionState.ready);
		}
	}
}
