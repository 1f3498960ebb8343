/*
 * Routes GATT events for the update connection into the matching handle methods of the service.
 * Each override first runs the superclass handler and then delegates, so the service holds all
 * state and decisions. Connection changes lead to discovery, discovery leads to enabling
 * notifications, and later notifications and write results go on to the controller. Only the
 * discovery callback adds its own log line.
 */
package com.ixdevia.dfu.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.ixdevia.fitband.commons.log.SimpleLogger;

class GattCallback extends BluetoothGattCallback {
    final BaseDfuProfile service;

    GattCallback(BaseDfuProfile service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Both connects and disconnects go through here; the service decides between starting
        // discovery and cleanup.
        service.handleConnectionState(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "DFU发现服务");
        // The status is passed through unchanged, because handleServicesDiscovered fails the
        // update itself when it is not GATT_SUCCESS.
        service.handleServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        service.handleDescriptorWrite(gatt, descriptor, status);
    }


    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        service.handleCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        service.handleCharacteristicWrite(gatt, characteristic, status);
    }
}
