package com.test.fragment;

import android.bluetooth.BluetoothGatt;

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
        // Calls readRemoteRssi on the gatt held by the BleServer instance for activity; with no
        // link there is no gatt and nothing is read.
        BluetoothGatt gatt = BleServer.getInstance(fragment.activity).gatt;
        if (gatt != null) {
            gatt.readRemoteRssi();
        }
    }

}
