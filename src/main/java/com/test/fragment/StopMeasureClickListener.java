/*
 * Item click handler for a Test7Fragment that sends an activation command through AtCommands. The
 * fragment's activity is read when the item is tapped.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class StopMeasureClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    StopMeasureClickListener(Test7Fragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Despite the class name, this calls AtCommands.activate for activity.
        AtCommands.activate(fragment.activity);
    }

}
