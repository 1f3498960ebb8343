/*
 * Item click handler for a Test7Fragment that issues a data query through AtCommands. It uses
 * whatever activity the fragment holds at the moment of the tap.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ConnectClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    ConnectClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Despite the class name, this calls AtCommands.queryData for activity.
        AtCommands.queryData(fragment.activity);
    }

}
