/*
 * Passes a list item tap in a BleDeviceListFragment to its onDeviceSelected method, with the
 * adapter view, row view, position and id unchanged.
 */
package com.test.fragment;

import android.view.View;
import android.widget.AdapterView;

class DeviceClickListener implements AdapterView.OnItemClickListener {

    final BleDeviceListFragment fragment;

    DeviceClickListener(BleDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onDeviceSelected(parent, view, position, id);
    }
}
