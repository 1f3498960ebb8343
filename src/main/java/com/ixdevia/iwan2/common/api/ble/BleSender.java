/*
 * Builds a characteristic-write BlePacket for a command and hands it to BleSendQueue, calling each
 * callback's onPrepare before the enqueue and onSent after it. The shorter overloads chain down to
 * the nine-argument one, and the string overload also shows the command in Test7Fragment and
 * writes cmd.getBytes() as the data. Parameter names don't match the fields they fill: timeoutMs
 * sets priority (500 when null), delayMs sets timeout and descr sets maxRetries, and a null leaves
 * each of those unchanged. While Bluetooth is off nothing is queued and no callback runs.
 */
package com.ixdevia.iwan2.common.api.ble;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.ixdevia.iwan2.BluetoothHelper;
import com.ixdevia.iwan2.common.server.ble.BleCharacteristic;
import com.ixdevia.iwan2.common.server.ble.BlePacket;
import com.ixdevia.iwan2.common.server.ble.BleSendQueue;
import com.test.fragment.Test7Fragment;

import dolphin.tools.ble.BleOperation;

import java.util.UUID;

/**
 * BLE命令构造器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleSender {
	
	private static BlePacket createPacket() {
		BlePacket packet = new BlePacket();
    	packet.characteristic = new BleCharacteristic();
    	packet.characteristic.operation = BleOperation.characteristicWrite;
    	return packet;
	}
	public static void send(Context context, UUID serviceUuid, UUID characteristicUuid, String description, byte[] data, Integer timeoutMs, Integer delayMs, Integer descr, BleCallback... callbacks) {
		if (BluetoothHelper.isBluetoothEnabled(context)) {
			try {
				BlePacket packet = createPacket();
				packet.command = description;
				packet.priority = timeoutMs == null ? 500 : timeoutMs;
				if (delayMs != null) packet.timeout = delayMs;
				if (descr != null) packet.maxRetries = descr;
				packet.characteristic.service = serviceUuid;
				packet.characteristic.serviceType = 0;
				packet.characteristic.characteristic = characteristicUuid;
				packet.characteristic.properties = 8;
				packet.characteristic.permissions = 16;
				packet.characteristic.value = data;
				packet.callbacks = callbacks;
				if (callbacks != null)
					for (BleCallback callback : callbacks)
						callback.onPrepare(packet);
				BleSendQueue.enqueue(context, packet);
				if (callbacks != null)
					for (BleCallback callback : callbacks)
						callback.onSent(packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static void send(Context context, UUID serviceUuid, UUID characteristicUuid, String description, Integer timeoutMs, Integer delayMs, BleCallback... callbacks) {
		send(context, serviceUuid, characteristicUuid, description, timeoutMs, delayMs, null, callbacks);
	}
	/**
	 * Resolves to the seven-argument overload with a null priority, so this timeoutMs lands in
	 * packet.timeout and the priority defaults to 500.
	 */
	public static void send(Context context, UUID serviceUuid, UUID characteristicUuid, String description, Integer timeoutMs, BleCallback... callbacks) {
		send(context, serviceUuid, characteristicUuid, description, null, timeoutMs, callbacks);
	}
	public static void send(Context context, UUID serviceUuid, UUID characteristicUuid, String cmd, Integer timeoutMs, Integer delayMs, Integer descr, BleCallback... callbacks) {
		Test7Fragment.showData(context, "发送BLE指令到队列 -> " + cmd);
		send(context, serviceUuid, characteristicUuid, cmd, cmd.getBytes(), timeoutMs, delayMs, descr, callbacks);
	}

}
