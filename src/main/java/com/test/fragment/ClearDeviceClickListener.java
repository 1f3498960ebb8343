/*
 * Each tap runs the device-clearing call for a Test7Fragment. The fragment's activity field is
 * read when the tap happens, not when the listener is built.
 */
package com.test.fragment;

import com.ixdevia.iwan2.common.api.ble.DeviceQueryApi;
import com.ixdevia.iwan2.module.list.item.ItemClickListener;

class ClearDeviceClickListener implements com.ixdevia.iwan2.module.list.item.ItemClickListener {

    final Test7Fragment fragment;

    ClearDeviceClickListener(Test7Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Calls DeviceQueryApi.clearDevice for the fragment's activity.
        DeviceQueryApi.clearDevice(fragment.activity);
    }

}
