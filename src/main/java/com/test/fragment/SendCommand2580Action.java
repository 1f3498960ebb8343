/*
 * Item action that sends a pace command with the fixed value 2580 to the device, with no callbacks
 * attached.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class SendCommand2580Action implements ItemClickListener{

	final Test7Fragment fragment;
	
	SendCommand2580Action(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		AtCommands.setPace(fragment.activity, 2580, new BleCallback[0]);
	}

}
