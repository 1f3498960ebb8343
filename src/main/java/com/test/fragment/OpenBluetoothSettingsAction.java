/*
 * Item action that opens the system Bluetooth settings screen through the fragment's
 * startActivity, using the ACTION_BLUETOOTH_SETTINGS intent.
 */
package com.test.fragment;

import android.content.Intent;

import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class OpenBluetoothSettingsAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	OpenBluetoothSettingsAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		Intent intent=new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS); 
		fragment.startActivity(intent); 
	}

}
