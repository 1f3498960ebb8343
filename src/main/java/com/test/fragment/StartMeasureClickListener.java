/*
 * Item click handler for a Test7Fragment that sends a data-setting command through AtCommands,
 * using whatever activity the fragment holds at click time.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class StartMeasureClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    StartMeasureClickListener(Test7Fragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Calls AtCommands.setData with 0 for the fragment's activity.
        AtCommands.setData(fragment.activity, 0);
    }

}
