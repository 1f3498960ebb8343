/*
 * Item click handler for a Test7Fragment that sends a push command through AtCommands with the
 * fragment's current activity.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ClearSmsClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    ClearSmsClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // The type argument is "1" with an empty second argument, while SendSmsClickListener
        // passes "0" and a number to the same call.
        AtCommands.sendPush(fragment.activity, "1", "");
    }

}
