/*
 * Item click handler for a Test7Fragment that sends a motor setting through AtCommands.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class StartSyncClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    StartSyncClickListener(Test7Fragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Passes true, while StopSyncClickListener passes false to the same call.
        AtCommands.setMotor(fragment.activity, true);
    }

}
