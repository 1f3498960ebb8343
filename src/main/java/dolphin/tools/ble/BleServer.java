/*
 * Process-wide holder of the Bluetooth manager, adapter and the single BluetoothGatt connection.
 * setCallback must be called before connecting, because connectDevice opens no connection without
 * a callback. connect resolves the device by address, and connectDevice reuses the existing gatt
 * for the same address or replaces it. sendCharacteristic splits a write into 20-byte chunks,
 * queues them in the callback's pendingWrites and writes the first; BleCallback writes the rest as
 * each write completes. connectionState is set here (CONNECTING, DISCONNECTED) and by BleCallback
 * (CONNECTED, DISCONNECTED).
 */
package dolphin.tools.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import dolphin.tools.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleServer {

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private Context appContext;
    /**
     * Built from the Context of the first getInstance call; Contexts passed on later calls are
     * ignored.
     */
    private static BleServer instance;
    private BleCallback callback;
    public BluetoothGatt gatt;
    public ConnectionState connectionState = ConnectionState.DISCONNECTED;
    public DeviceInfo deviceInfo;
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);

    private BleServer(Context appContext) {
        this.appContext = appContext;
        this.deviceInfo = new DeviceInfo();
    }

    public void setCallback(BleCallback bleCallback) {
        this.callback = bleCallback;
    }


    /**
     * Returns false when the Bluetooth system service or its adapter is unavailable. It also
     * caches the manager and adapter for later calls.
     */
    public boolean initialize() {
        boolean apply = true;

        bluetoothManager = getBluetoothManager();
        if (bluetoothManager == null) {
            Logger2.error("Unable to initialize BluetoothManager.");
            apply = false;
        } else {
            if (getBluetoothAdapter() == null) {
                Logger2.error("Unable to obtain a BluetoothAdapter.");
                apply = false;
            }
        }

        return apply;
    }

    public boolean connect(final String address) {
        boolean result = false;
        // A null address or missing adapter yields false without any connection attempt.
        if (getBluetoothAdapter() == null || address == null) {
            Logger2.warn("BluetoothAdapter not initialized or unspecified address.");
        } else {

            final BluetoothDevice device = getBluetoothAdapter().getRemoteDevice(address);
            if (device == null) {
                Logger2.warn("Device not found.  Unable to connect.");
            } else {
                // The result is true whenever connectDevice returns a non-null gatt.
                BluetoothGatt gatt = connectDevice(device);
                if (gatt != null) {
                    result = true;
                }
            }
        }
        return result;
    }

    public BluetoothGatt connectDevice(final BluetoothDevice device) {
        if (gatt != null) {
            Logger2.warn("mBluetoothGatt.getDevice() = " + gatt.getDevice().getAddress() + " ; device = " + device.getAddress());
            Logger2.warn("mBluetoothGatt.getDevice().getAddress().equals(device) = " + gatt.getDevice().getAddress().equals(device.getAddress()));
            // For the same address, the existing object reconnects through gatt.connect(). If that
            // call fails, the link is torn down and null is returned, rather than opening a new
            // connection.
            if (gatt.getDevice().getAddress().equals(device.getAddress())) {
                boolean mbconnect = gatt.connect();
                Logger2.warn("mBluetoothGatt.connect() = " + mbconnect);
                if (mbconnect) {
                    Logger2.warn("gatt already connected.");
                    return gatt;
                } else {
                    disconnect(gatt);
                    return null;
                }
            }
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        Logger2.info("Trying to create a new connection. bleCallback = " + callback + " ; bleServer = " + BleServer.this);
        // Without a callback no connection is attempted, and the current gatt, possibly null, is
        // returned.
        if (callback != null) {
            if (gatt != null) {
                // The previous connection is closed before the reference is replaced, so its
                // client is released.
                gatt.close();
            }
            gatt = device.connectGatt(appContext, false, callback);
            deviceInfo.address = device.getAddress();
            connectionState = ConnectionState.CONNECTING;
            Logger2.info("bleServer exec connect mBluetoothGatt = " + gatt);
        }
        return gatt;
    }

    public void disconnect(BluetoothGatt gatt) {
        // Queued chunks are dropped so that a later connection does not resume a half-sent value.
        if (callback != null && callback.pendingWrites != null) {
            synchronized (callback.pendingWrites) {
                callback.pendingWrites.clear();
            }
        }

        connectionState = ConnectionState.DISCONNECTED;
        Logger2.info("bleServer exec disconnect");

        // A stored gatt takes precedence over the argument; the argument is used only when nothing
        // is stored.
        if (this.gatt == null) {
            if (gatt == null) {
                Logger2.warn("BluetoothGatt not initialized");
                return;
            }
            this.gatt = gatt;
        }
        Logger2.warn("mBluetoothGatt exec disconnect mBluetoothGatt = " + this.gatt);
        // Logs the link state for both the GATT_SERVER and GATT profiles before and after the
        // disconnect, for diagnosis only.
        Logger2.debug(
                "getConnectionState = " + getBluetoothManager().getConnectionState(this.gatt.getDevice(), BluetoothProfile.GATT_SERVER)
                        + " ; connectionState1 = " + getBluetoothManager().getConnectionState(this.gatt.getDevice(), BluetoothProfile.GATT)
        );
        this.gatt.disconnect();
        Logger2.debug(
                "getConnectionState1 = " + getBluetoothManager().getConnectionState(this.gatt.getDevice(), BluetoothProfile.GATT_SERVER)
                        + " ; connectionState1 = " + getBluetoothManager().getConnectionState(this.gatt.getDevice(), BluetoothProfile.GATT)
        );

        // The reference is dropped without close(); connectDevice closes any remaining gatt before
        // it opens a new one.
        this.gatt = null;

    }

    public void clearGatt(final BluetoothGatt gatt) {
        this.gatt = null;
    }


    /**
     * The service and characteristic are looked up by UUID on the live connection. The bytes come
     * from bleRequest.characteristic, but they are written through the looked-up instance, which
     * is also the key in pendingWrites.
     */
    public synchronized void sendCharacteristic(BleRequest bleRequest) {
        // Check if there is an active connection.
        // If not we have to return other wise the mBluetoothGatt.getService call below will fail
        if (callback == null) {
            Logger2.warn("bleCallback not enable");
        } else if (gatt == null) {
            Logger2.warn("mBluetoothGatt not initialized");
        } else {
            BluetoothGattService bluetoothGattService = gatt.getService(bleRequest.service.getUuid()); //查找响应服务
            if (bluetoothGattService == null) {
                Logger2.info("没有服务");
            } else {
                BluetoothGattCharacteristic characteristic = bluetoothGattService.getCharacteristic(bleRequest.characteristic.getUuid());//查找响应的特征
                switch (bleRequest.operation) {
                    // Reads are issued at once and bypass the chunk queue.
                    case characteristicRead:
                        gatt.readCharacteristic(characteristic);
                        return;
                }
                int sizeLimit = 20;// the value is split into chunks of at most 20 bytes
                byte[] value = bleRequest.characteristic.getValue();
                Logger2.debug("value.length=" + value.length + " ; Math.floor((value.length - 1)/sizeLimit=" + Math.floor((value.length - 1) / sizeLimit));
                // This computes ceil(length / 20) by integer division: 45 bytes gives 44/20 = 2,
                // plus 1 = 3 chunks of 20, 20 and 5 bytes. 20 bytes gives 1 chunk. An empty value
                // gives (-1)/20 = 0, so 1 zero-length chunk.
                int buffCount = (int) (Math.floor((value.length - 1) / sizeLimit) + 1);
                Logger2.debug("add buff count=" + buffCount);

                List<byte[]> buffers = new ArrayList<>();

                for (int index = 0; index < buffCount; index++) {

                    int start = index * sizeLimit;
                    int limit;
                    // Only the last chunk can be shorter; it takes whatever remains after index *
                    // 20.
                    if (value.length - start < sizeLimit) {
                        limit = value.length - start;
                    } else {
                        limit = sizeLimit;
                    }

                    byte[] buff = new byte[limit];
                    System.arraycopy(value, start, buff, 0, limit);
                    buffers.add(buff);
                }

                if (callback.pendingWrites == null) {
                    callback.pendingWrites = new HashMap<>();
                }

                if (callback.pendingWrites.containsKey(characteristic) && callback.pendingWrites.get(characteristic) != null
                        && !callback.pendingWrites.get(characteristic).isEmpty()) {
                    Logger2.debug("bleCallback.bleSendBuff add = " + characteristic);
                    callback.pendingWrites.get(characteristic).addAll(buffers);
                    // A write is already in flight; onCharacteristicWrite sends the queued chunks.
                    return;
                } else {
                    Logger2.debug("bleCallback.bleSendBuff put = " + characteristic);
                    // This list becomes the new queue, and its head is written below; BleCallback
                    // removes the head when that write completes.
                    callback.pendingWrites.put(characteristic, buffers);
                }

                // The chunk stays at the head of the list until onCharacteristicWrite removes it.
                characteristic.setValue(buffers.get(0));
                Logger2.debug("bleCallback.bleSendBuff setValue = " + buffers.get(0));

                switch (bleRequest.operation) {
                    case characteristicWrite:
                        gatt.writeCharacteristic(characteristic);
                        break;
                }
            }
        }

    }

    public synchronized void setNotification(BleRequest bleRequest) {
        if (callback == null) {
            Logger2.warn("bleCallback not enable");
        } else if (gatt == null) {
            Logger2.warn("mBluetoothGatt not initialized");
        } else {
            // This only routes notifications locally. Enabling them on the peripheral takes a
            // separate descriptorWrite request.
            gatt.setCharacteristicNotification(bleRequest.characteristic, bleRequest.enable);
        }
    }

    public synchronized void performDescriptorOp(BleRequest bleRequest) {
        if (callback == null) {
            Logger2.warn("bleCallback not enable");
        } else if (gatt == null) {
            Logger2.warn("mBluetoothGatt not initialized");
        } else {
            switch (bleRequest.operation) {
                case descriptorRead:
                    // Results come back through the descriptor callbacks of BluetoothGattCallback.
                    gatt.readDescriptor(bleRequest.descriptor);
                    break;
                case descriptorWrite:
                    gatt.writeDescriptor(bleRequest.descriptor);
                    break;
            }
        }

    }

    public BluetoothAdapter getBluetoothAdapter() {
        // The adapter is resolved once through the manager and cached once it is non-null.
        if (bluetoothAdapter == null && getBluetoothManager() != null) {
            bluetoothAdapter = getBluetoothManager().getAdapter();
        }
        return bluetoothAdapter;
    }

    public BluetoothManager getBluetoothManager() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        return bluetoothManager;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized BleServer getInstance(Context context) {
        if (instance == null) {
            instance = new BleServer(context);
        }
        return instance;

    }
}
