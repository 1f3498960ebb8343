/*
 * Item action that calls DeviceQueryApi.clearDeviceData with the fragment's activity; nothing else
 * is done or reported here.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ClearDeviceDataAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ClearDeviceDataAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		DeviceQueryApi.clearDeviceData(fragment.activity);
	}

}
