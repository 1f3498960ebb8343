/*
 * Looks up the stored alarm entry, passing null as the first lookup argument, and sends its value
 * to the device with AtCommands.setAlarm.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class AlarmSyncAction implements ItemClickListener{

	final Test7Fragment fragment;

	AlarmSyncAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		Other other = new OtherStore(fragment.activity).findOther(null, Other.Type.alarm);
		// Nothing is sent while no alarm is stored.
		if (other != null) {
			// The empty array passes no callbacks, so the outcome of the command is not reported
			// here.
			AtCommands.setAlarm(fragment.activity, other.getValue(), new BleCallback[0]);
		}
	}

}
