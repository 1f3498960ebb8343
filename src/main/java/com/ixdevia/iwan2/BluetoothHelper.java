/*
 * Tells whether the device can use Bluetooth Low Energy with its adapter switched on.
 */
package com.ixdevia.iwan2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import dolphin.tools.ble.BleHelper;

@SuppressLint("NewApi")
public class BluetoothHelper {
	
	/**
	 * check if device supports ble, and check if bluetooth is enabled
	 */
	public static boolean isBluetoothEnabled(Context context) {
		// Without BLE support the result stays false; with it, the adapter's enabled state
		// decides, and a missing BluetoothManager counts as disabled.
		boolean enabled = BleHelper.isBleSupported(context);
		if(enabled) {
			BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager != null) {
				enabled = bluetoothManager.getAdapter().isEnabled();
			} else {
				enabled = false;
			}
		}
		return enabled;
	}

}
