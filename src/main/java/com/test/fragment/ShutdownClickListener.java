/*
 * Item click handler for a Test7Fragment that sends a version query through AtCommands. The
 * fragment's activity field is read when the tap happens.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ShutdownClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    ShutdownClickListener(Test7Fragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Despite the class name, this calls AtCommands.queryVersion for activity.
        AtCommands.queryVersion(fragment.activity);
    }

}
