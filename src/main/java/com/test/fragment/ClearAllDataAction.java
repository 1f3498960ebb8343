/*
 * Item action that sends the heart-rate query command to the device through AtCommands, using the
 * fragment's activity as context.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ClearAllDataAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ClearAllDataAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		AtCommands.queryHeartRate(fragment.activity);
	}

}
