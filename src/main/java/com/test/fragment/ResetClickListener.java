/*
 * Item click handler for a Test7Fragment that sends a count-setting command through AtCommands.
 * The fragment's activity is read when the item is tapped.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ResetClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    ResetClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Passes the string "0" to AtCommands.setTpCount for the fragment's activity.
        AtCommands.setTpCount(fragment.activity, "0");
    }

}
