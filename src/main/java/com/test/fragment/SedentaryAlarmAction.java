package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

/**
 * Sends the stored sedentary reminder setting to the device.
 */
class SedentaryAlarmAction implements ItemClickListener{

	final Test7Fragment fragment;

	SedentaryAlarmAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		Other other = new OtherStore(fragment.act).findOther(null, Other.Type.sedentary);
		// other is used without a null check, so a sedentary record must exist.
		AtCommands.setSedentaryReminder(fragment.act, other.getValue(), new BleCallback[0]);
	}

}
