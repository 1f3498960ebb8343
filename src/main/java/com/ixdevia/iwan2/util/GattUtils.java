/*
 * Closes a BLE link by clearing the context's pending send queue and then disconnecting the given
 * gatt.
 */
package com.ixdevia.iwan2.util;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.ixdevia.iwan2.common.server.ble.BleSendQueue;

import dolphin.tools.ble.BleHelper;

public class GattUtils {
	public static void closeGatt(Context context, BluetoothGatt gatt) {
		BleSendQueue.clear(context);
		BleHelper.disconnect(context, gatt);
	}
}
