/*
 * Mutable description of one GATT request. operation decides which fields are read: service and
 * characteristic for reads and writes, characteristic and enable for notify, descriptor for
 * descriptor operations.
 */
package dolphin.tools.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.Serializable;

public class BleRequest implements Serializable {
    public BleOperation operation;
    public BluetoothGattService service;
    public BluetoothGattCharacteristic characteristic;
    public BluetoothGattDescriptor descriptor;
    public boolean enable;
}
