/*
 * Item action that, only while Bluetooth is on, closes the current GATT connection and then starts
 * the fragment's LE scan.
 */
package com.test.fragment;

import com.ixdevia.iwan2.BluetoothHelper;
import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ScanDevicesAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ScanDevicesAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		if (BluetoothHelper.isBluetoothEnabled(fragment.activity)) {
			// The connection is closed before scanLe is called; when Bluetooth is off, neither
			// step runs.
			GattUtils.closeGatt(fragment.activity, null);
			fragment.scanLe();
		}
	}

}
