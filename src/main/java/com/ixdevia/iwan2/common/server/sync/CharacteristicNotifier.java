/*
 * Turns GATT notifications on or off for three device characteristics: the query service, the AT
 * command service and the upgrade notify characteristic. Each method looks up its service on the
 * given connection and does nothing at all if that service is absent. It then registers the
 * characteristic locally through BleServer.setNotification with the requested flag. Only when
 * enabling does it also queue a descriptor write of ENABLE_NOTIFICATION_VALUE to the
 * characteristic's CCC descriptor through BleSendQueue, so the peer starts sending. The three
 * methods share no state and are independent of one another, differing only in UUIDs, packet tag
 * and writeType.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.common.api.ble.UpgradeCommands;
import com.ixdevia.iwan2.common.server.ble.BleCharacteristic;
import com.ixdevia.iwan2.common.server.ble.BlePacket;
import com.ixdevia.iwan2.common.server.ble.BleSendQueue;

import dolphin.tools.ble.BleOperation;
import dolphin.tools.ble.BleRequest;
import dolphin.tools.ble.BleServer;

import java.util.UUID;

/**
 * 将通知状态向手环发送
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CharacteristicNotifier {

	/**
	 * The standard Bluetooth Client Characteristic Configuration descriptor UUID; under the
	 * Bluetooth standard a peer sends notifications only after this descriptor is written with the
	 * enable value.
	 */
	public static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	
	/**
	 * Handles the DeviceQueryApi service and characteristic, and queues its descriptor write under
	 * the tag "notify1".
	 */
	public void turnOnVersionNotify(Context context, BluetoothGatt gatt, boolean enableNotify) {
		LogUtils.log("turnOnVersionNotify enableNotify=" + enableNotify ,LogUtils.getCallerInfo());
		// When the service is missing, neither the local registration nor the descriptor write
		// happens, and nothing is logged past the first line.
		BluetoothGattService service = gatt.getService(DeviceQueryApi.SERVICE_UUID);
		if (service != null) {
			LogUtils.log("turnOnVersionNotify gattservice exists" ,LogUtils.getCallerInfo());
			
			// May be null if the service lacks this characteristic; it is passed on unchanged to
			// setNotification.
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(DeviceQueryApi.CHARACTERISTIC_UUID);
			BleRequest request = new BleRequest();
			request.operation = BleOperation.characteristicNotify;
			request.enable = enableNotify;
			request.characteristic = characteristic;
			BleServer.getInstance(context).setNotification(request);
			
			LogUtils.log("turnOnVersionNotify a" ,LogUtils.getCallerInfo());
			// Disabling only unregisters locally; no DISABLE value is written to the descriptor,
			// so the peer is not told to stop.
			if (enableNotify) {
				LogUtils.log("turnOnVersionNotify b" ,LogUtils.getCallerInfo());
				BlePacket notifyPacket = new BlePacket();
				notifyPacket.tag = "notify1";
				notifyPacket.characteristic = new BleCharacteristic();
				notifyPacket.timeout = 10000;
				notifyPacket.interval = 50;
				// A retry limit of Integer.MAX_VALUE leaves the write with no practical cap on
				// retries.
				notifyPacket.maxRetries = Integer.MAX_VALUE;
				
				notifyPacket.characteristic.operation = BleOperation.descriptorWrite;
				notifyPacket.characteristic.service = DeviceQueryApi.SERVICE_UUID;
				notifyPacket.characteristic.characteristic = DeviceQueryApi.CHARACTERISTIC_UUID;
				notifyPacket.characteristic.descriptorUuid = CCC_DESCRIPTOR_UUID;
				// Only this method sets writeType; the other two leave BleCharacteristic's default
				// in place.
				notifyPacket.characteristic.writeType = 256;
				notifyPacket.characteristic.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
				
				BleSendQueue.enqueue(context, notifyPacket);
				
				LogUtils.log("turnOnVersionNotify c" ,LogUtils.getCallerInfo());
			}
		}
	}

	/**
	 * Same steps as turnOnVersionNotify, applied to the AtCommands service and characteristic,
	 * with the tag "notify2" and no writeType.
	 */
	public void turnOnBizNotify(Context context, BluetoothGatt gatt, boolean enableNotify) {
		LogUtils.log("turnOnBizNotify enableNotify=" + enableNotify ,LogUtils.getCallerInfo());
		BluetoothGattService service = gatt.getService(AtCommands.SERVICE_UUID);
		if (service != null) {
			LogUtils.log("turnOnBizNotify gattservice exists" ,LogUtils.getCallerInfo());

			BluetoothGattCharacteristic characteristic = service.getCharacteristic(AtCommands.CHARACTERISTIC_UUID);
			BleRequest request = new BleRequest();
			request.operation = BleOperation.characteristicNotify;
			request.enable = enableNotify;
			request.characteristic = characteristic;
			BleServer.getInstance(context).setNotification(request);
			
			LogUtils.log("turnOnBizNotify a" ,LogUtils.getCallerInfo());
			if (enableNotify) {
				LogUtils.log("turnOnBizNotify b" ,LogUtils.getCallerInfo());
				
				BlePacket notifyPacket = new BlePacket();
				notifyPacket.tag = "notify2";
				notifyPacket.characteristic = new BleCharacteristic();
				notifyPacket.timeout = 10000;
				notifyPacket.interval = 50;
				notifyPacket.maxRetries = Integer.MAX_VALUE;
				
				notifyPacket.characteristic.operation = BleOperation.descriptorWrite;
				notifyPacket.characteristic.service = AtCommands.SERVICE_UUID;
				notifyPacket.characteristic.characteristic = AtCommands.CHARACTERISTIC_UUID;
				notifyPacket.characteristic.descriptorUuid = CCC_DESCRIPTOR_UUID;
				notifyPacket.characteristic.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;

				BleSendQueue.enqueue(context, notifyPacket);
				LogUtils.log("turnOnBizNotify c" ,LogUtils.getCallerInfo());
			}

		}
	}
	
	
	/**
	 * Same steps again for the upgrade service, using UPGRADE_NOTIFY_UUID as the characteristic,
	 * with the tag "notify3".
	 */
	public void turnOn190CNotify(Context context, BluetoothGatt gatt, boolean enableNotify) {
		LogUtils.log("turnOn190CNotify enableNotify=" + enableNotify ,LogUtils.getCallerInfo());
		BluetoothGattService service = gatt.getService(UpgradeCommands.UPGRADE_SERVICE_UUID);
		if (service != null) {
			LogUtils.log("turnOn190CNotify gattservice exists" ,LogUtils.getCallerInfo());

			BluetoothGattCharacteristic characteristic = service.getCharacteristic(UpgradeCommands.UPGRADE_NOTIFY_UUID);
			BleRequest request = new BleRequest();
			request.operation = BleOperation.characteristicNotify;
			request.enable = enableNotify;
			request.characteristic = characteristic;
			BleServer.getInstance(context).setNotification(request);
			
			LogUtils.log("turnOn190CNotify a" ,LogUtils.getCallerInfo());
			if (enableNotify) {
				LogUtils.log("turnOn190CNotify b" ,LogUtils.getCallerInfo());
				
				BlePacket notifyPacket = new BlePacket();
				notifyPacket.tag = "notify3";
				notifyPacket.characteristic = new BleCharacteristic();
				notifyPacket.timeout = 10000;
				notifyPacket.interval = 50;
				notifyPacket.maxRetries = Integer.MAX_VALUE;
				
				notifyPacket.characteristic.operation = BleOperation.descriptorWrite;
				notifyPacket.characteristic.service = UpgradeCommands.UPGRADE_SERVICE_UUID;
				notifyPacket.characteristic.characteristic = UpgradeCommands.UPGRADE_NOTIFY_UUID;
				notifyPacket.characteristic.descriptorUuid = CCC_DESCRIPTOR_UUID;
				notifyPacket.characteristic.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;

				BleSendQueue.enqueue(context, notifyPacket);
				LogUtils.log("turnOn190CNotify c" ,LogUtils.getCallerInfo());
			}

		}
	}
	
}
