package com.test.fragment;

import com.ixdevia.iwan2.module.list.item.ItemClickListener;
import dolphin.tools.ble.BleServer;

class ReadRssiClickListener implements ItemClickListener {

    final Test7Fragment fragment;

    ReadRssiClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Calls readRemoteRssi on the gatt held by the BleServer instance for act.
        BleServer.getInstance(fragment.act).gatt.readRemoteRssi();
    }

}
