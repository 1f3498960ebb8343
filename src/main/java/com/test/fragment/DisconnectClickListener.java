/*
 * Item click handler bound to a Test7Fragment that sends a serial number query through AtCommands.
 * It uses the activity the fragment holds at the moment of the tap.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class DisconnectClickListener implements ItemClickListener {

    final Test7Fragment fragment;

    DisconnectClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Despite the class name, this calls AtCommands.querySerialNumber for activity.
        AtCommands.querySerialNumber(fragment.activity);
    }

}
