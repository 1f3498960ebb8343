/*
 * Item click handler that sends a push command of type "0" with a number string for the fragment's
 * activity.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class SendSmsClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    SendSmsClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // The number is hard-coded and is not taken from any input.
        String mMsgNumberStr = "12345678901";
        AtCommands.sendPush(fragment.activity, "0", mMsgNumberStr);
    }

}
