/*
 * Tracks the GATT link state on the shared BleServer and sends queued write chunks one at a time.
 * BleServer.sendCharacteristic splits a value into chunks, stores them in pendingWrites under the
 * target characteristic and writes the first one. Each write completion here removes the head of
 * that list and writes the next chunk, until the list is empty and its entry is removed. A new
 * connection empties the map, so chunks queued for an earlier link are never sent.
 */
package dolphin.tools.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

@TargetApi(18)
public class BleCallback extends BluetoothGattCallback {


    private Context context;
    /**
     * Maps each characteristic to the chunks still to be written; the head of each list is the
     * chunk currently being written. The map is created here on connect or lazily by
     * BleServer.sendCharacteristic.
     */
    public HashMap<BluetoothGattCharacteristic, List<byte[]>> pendingWrites;

    public BleCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        BleServer bleServer = BleServer.getInstance(context);
        // Any other pair, including an error status while connected, is recorded as DISCONNECTED.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (pendingWrites == null) {
                pendingWrites = new HashMap<>();
            } else {
                synchronized (pendingWrites) {
                    pendingWrites.clear();
                }
            }
            bleServer.connectionState = ConnectionState.CONNECTED;
            dolphin.tools.util.Logger2.info("0 mConnectionState = CONNECTED");
        } else {
            bleServer.connectionState = ConnectionState.DISCONNECTED;
            dolphin.tools.util.Logger2.info("mConnectionState = DISCONNECTED");
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (characteristic != null) {
            // The bytes are decoded with the platform default charset, for logging only.
            String str = new String(characteristic.getValue());
            dolphin.tools.util.Logger2.debug("BLE发送内容 -> " + str);
            dolphin.tools.util.Logger2.debug("BLE发送内容 str.length() =  " + str.length());
        }
        // Drop the chunk that was just written, then send the next one if any remains
        List<byte[]> buffers = pendingWrites.get(characteristic);
        if (buffers != null && buffers.size() > 0) {
            byte[] buff = buffers.get(0);
            dolphin.tools.util.Logger2.debug("buff.remove=" + new String(buff));
            buffers.remove(buff);
        }
        // Worked case: with queue [A, B], the completion of A leaves [B] and B is written. The
        // completion of B leaves [] and the map entry is dropped, so the next sendCharacteristic
        // starts a fresh queue.
        if (buffers != null && buffers.size() > 0) {
            byte[] buff = buffers.get(0);
            characteristic.setValue(buff);
            dolphin.tools.util.Logger2.debug("buff.send=" + new String(buff));
            gatt.writeCharacteristic(characteristic);
        } else {
            synchronized (pendingWrites) {
                pendingWrites.remove(characteristic);
            }
        }
    }


}
