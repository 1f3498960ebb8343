/*
 * Item click handler for a Test7Fragment that loads the stored user and sends that user's height
 * to the device through AtCommands.setHeight.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import dolphin.tools.util.ToastUtil;

class SendUserHeightClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    SendUserHeightClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        UserLoader userLoader = new UserLoader(fragment.activity);

        User user = userLoader.loadUser();
        // With no stored user, a toast reports that no user is logged in and nothing is sent.
        if (user == null) {
            ToastUtil.show(fragment.activity, "没有登录用户");
            return;
        }
        // The stored height is sent as is, with no unit conversion or range check in this method.
        AtCommands.setHeight(fragment.activity, Integer.valueOf(user.getHeight()));
    }

}
