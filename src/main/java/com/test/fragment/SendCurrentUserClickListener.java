/*
 * Item click handler for a Test7Fragment that sends the saved account name to the device through
 * AtCommands.setName.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.Credentials;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import dolphin.tools.util.ToastUtil;

class SendCurrentUserClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    SendCurrentUserClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        AccountPrefs prefs = new AccountPrefs(fragment.activity);
        Credentials crt = prefs.loadCredentials();

        // With no stored credentials, a toast reports that no user is logged in and nothing is
        // sent.
        if (crt == null) {
            ToastUtil.show(fragment.activity, "没有登录用户");
            return;
        }

        AtCommands.setName(fragment.activity, crt.getAccount());
    }

}
