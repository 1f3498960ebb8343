/*
 * Item action that sends the phone's current time, taken as new Date() at click time, to the
 * device with no callbacks attached.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

import java.util.Date;

class DateSyncAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	DateSyncAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		AtCommands.setLocalTime(fragment.activity, new Date(), new BleCallback[0]);
	}

}
