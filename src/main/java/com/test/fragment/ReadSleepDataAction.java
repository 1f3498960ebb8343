/*
 * Item action that asks DeviceQueryApi to read sleep data, using the fragment's activity as
 * context; no result is handled here.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ReadSleepDataAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ReadSleepDataAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		DeviceQueryApi.readSleepData(fragment.activity);
	}

}
