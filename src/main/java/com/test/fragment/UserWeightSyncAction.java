/*
 * Item action that loads the logged-in user and sends their weight to the device; when no user is
 * loaded it only shows a toast.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallback;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import dolphin.tools.util.ToastUtil;

class UserWeightSyncAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	UserWeightSyncAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
        User user = new UserLoader(fragment.activity).loadUser();
        if (user==null) {
			ToastUtil.show(fragment.activity, "没有登录用户");
		}else{
			// The weight is passed boxed through Integer.valueOf, with an empty callback array, so
			// the result of the command is not reported here.
			AtCommands.setWeight(fragment.activity,Integer.valueOf(user.getWeight()), new BleCallback[0]);
		}	
	}

}
