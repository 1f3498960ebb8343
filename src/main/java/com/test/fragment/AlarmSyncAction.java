package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

/**
 * Sends the stored alarm setting to the device.
 */
class AlarmSyncAction implements ItemClickListener{

	final Test7Fragment fragment;

	AlarmSyncAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		Other other = new OtherStore(fragment.act).findOther(null, Other.Type.alarm);
		// other is used without a null check, so an alarm record must exist.
		AtCommands.setAlarm(fragment.act, other.getValue(), new BleCallback[0]);
	}

}
