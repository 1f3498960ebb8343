/*
 * Item click handler for a Test7Fragment that sends a calibration-setting command through
 * AtCommands. The fragment's activity is read at the time of each tap.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class SetOptionOneClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    SetOptionOneClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Passes the string "1" to AtCommands.setCapCal for the fragment's activity.
        AtCommands.setCapCal(fragment.activity, "1");
    }

}
