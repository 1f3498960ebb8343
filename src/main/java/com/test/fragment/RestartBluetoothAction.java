/*
 * Item action that turns on the default Bluetooth adapter and shows the boolean result of enable()
 * through Test7Fragment.showData.
 */
package com.test.fragment;

import android.bluetooth.BluetoothAdapter;

import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class RestartBluetoothAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	RestartBluetoothAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		// enable() returns true when turning Bluetooth on has started or it is already on, and
		// false when it could not start.
		boolean bluetooth = BluetoothAdapter.getDefaultAdapter().enable();
		Test7Fragment.showData(fragment.activity,"重启蓝牙:"+bluetooth);
	}

}
