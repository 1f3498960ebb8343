/*
 * Item action whose only step is closing the GATT connection with GattUtils.closeGatt, passing
 * null as the second argument.
 */
package com.test.fragment;

import com.ixdevia.iwan2.util.GattUtils;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ResetDeviceAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	ResetDeviceAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		GattUtils.closeGatt(fragment.activity,null);
	}

}
