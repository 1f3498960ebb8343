/*
 * Looks up the stored sedentary reminder, passing null as the first lookup argument, and sends its
 * value to the device with AtCommands.setSedentaryReminder.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class SedentaryAlarmAction implements ItemClickListener{

	final Test7Fragment fragment;

	SedentaryAlarmAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		Other other = new OtherStore(fragment.activity).findOther(null, Other.Type.sedentary);
		// Nothing is sent while no sedentary reminder is stored.
		if (other != null) {
			// The empty array passes no callbacks, so success or failure of the command is not
			// reported here.
			AtCommands.setSedentaryReminder(fragment.activity, other.getValue(), new BleCallback[0]);
		}
	}

}
