/*
 * Item action that sends the setTpCount command with the fixed string "1", using the fragment's
 * activity as context.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class SendFlagAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	SendFlagAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
		AtCommands.setTpCount(fragment.activity, "1");
	}

}
