/*
 * Item action that asks DeviceQueryApi to read sport data, using the fragment's activity as
 * context; no result is handled here.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ReadSportDataAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ReadSportDataAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		DeviceQueryApi.readSportData(fragment.activity);
	}

}
