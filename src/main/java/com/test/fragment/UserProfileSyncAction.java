package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import dolphin.tools.util.ToastUtil;

/**
 * Sends "AT+USER=" with year, height and weight to the device.
 */
class UserProfileSyncAction implements ItemClickListener{

	final Test7Fragment fragment;
	
	UserProfileSyncAction(Test7Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick() {
        User user = new UserLoader(fragment.activity).loadUser();
        if (user==null) {
			ToastUtil.show(fragment.activity, "没有登录用户");
		}else{
			String birthday = user.getBirthday();
			String str = "";
			// Example: birthday "19900101", height 170, weight 65 gives "1990,170,065". A birthday
			// shorter than 4 characters sends an empty value. Values above 999 are not cut to 3
			// digits. No birthday is handled as a short one.
			if (birthday != null && birthday.length() >= 4) {
				str = birthday.substring(0, 4);// 只取前4位数字（年份）
				str = str+","+String.format("%03d", user.getHeight());
				str = str+","+String.format("%03d", user.getWeight());
			}
       		Test7Fragment.showData(fragment.activity,"AT+USER=" + str);
			AtCommands.setUser(fragment.activity, str);
		}	
	}

}
