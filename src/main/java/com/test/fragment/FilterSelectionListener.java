/*
 * Filters the BleDeviceListFragment's visible device list by the name chosen in a spinner. Each
 * time, it rebuilds devices from the full scanResults list and refreshes the adapter.
 */
package com.test.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class FilterSelectionListener implements AdapterView.OnItemSelectedListener {

    final BleDeviceListFragment fragment;

    FilterSelectionListener(BleDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing "No Filter" takes the same path as having no selection and shows every scan
        // result.
        if ("No Filter".equals(parent.getSelectedItem())) {
            onNothingSelected(parent);
            return;
        }
        // Locks on the adapter, the same monitor UpsertDeviceRunnable holds while it changes
        // devices.
        synchronized (fragment.deviceAdapter) {
            fragment.devices.clear();
            for (Map m : fragment.scanResults) {
                // This is an exact name match, so a result whose name entry is null never matches.
                if (parent.getSelectedItem().equals(m.get("name")))
                    fragment.devices.add(m);
            }
            fragment.deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        synchronized (fragment.deviceAdapter) {
            fragment.devices.clear();
            fragment.devices.addAll(fragment.scanResults);
            fragment.deviceAdapter.notifyDataSetChanged();
        }
    }
}
