/*
 * Bluetooth helpers: one asks the user, from a Fragment, to switch Bluetooth on, and the other
 * reports whether the adapter is enabled.
 */
package com.ixdevia.fitband.bluetooth.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

import dolphin.tools.ble.BleHelper;

/**
 * 蓝牙工具类
 *
 */
public class BluetoothUtil {

    public static void requestEnableBluetooth(Fragment fragment) {
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        // Request code 1 comes back to the fragment's onActivityResult, which can tell this
        // request apart from others by that code.
        fragment.startActivityForResult(intent, 1);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter bluetoothadapter = null;
        // When BleHelper reports BLE support, the adapter comes from BluetoothManager, which
        // exists from API 18 as the TargetApi notes; otherwise the default adapter is used.
        if (BleHelper.isBleSupported(context)) {
            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothadapter = btManager.getAdapter();
        } else {
            bluetoothadapter = BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothadapter.isEnabled();
    }
}
