/*
 * Static entry points over the BleServer singleton, serialized on the BleHelper class for the
 * synchronized methods. connect initializes the manager and adapter before asking BleServer to
 * connect, unless the state is already CONNECTED. handleRequest routes a BleRequest to the
 * BleServer method for its operation. The remaining helpers check LE support, prompt the user to
 * enable Bluetooth, and clear the device's cached GATT data through a hidden method.
 */
package dolphin.tools.ble;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import dolphin.tools.util.Logger2;

import java.lang.reflect.Method;

public class BleHelper {


    /**
     * 蓝牙连接打开
     */
    public synchronized static boolean connect(Context packageName, String deviceAddress) {
        BleServer bleServer = BleServer.getInstance(packageName);
        boolean lastValue = false;
        // Only CONNECTED short-circuits; a CONNECTING state goes through BleServer.connect again,
        // which reuses the existing gatt when the address matches.
        if (ConnectionState.CONNECTED == bleServer.connectionState) {
            lastValue = true;
            Logger2.info("already initialize Bluetooth");
        } else {
            if (bleServer.initialize()) {
                // True only means a BluetoothGatt was obtained; CONNECTED is set later by
                // BleCallback when the link is actually up.
                lastValue = bleServer.connect(deviceAddress);
            } else {
                Logger2.error("Unable to initialize Bluetooth");
            }
        }
        return lastValue;

    }

    /**
     * 蓝牙断开
     */
    public synchronized static void disconnect(Context packageName, BluetoothGatt gatt) {
        BleServer bleServer = BleServer.getInstance(packageName);
        bleServer.disconnect(gatt);
    }

    public synchronized static void releaseGatt(Context packageName, BluetoothGatt gatt) {
        BleServer bleServer = BleServer.getInstance(packageName);
        // Only forgets BleServer's gatt reference; it neither disconnects nor closes it.
        bleServer.clearGatt(gatt);
    }

    /******************************************************************************************************************************************************************************
     * 判断蓝牙是否支持
     *****************************************************************************************************************************************************************************/
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static boolean isBleSupported(Context packageName) {
        // Both the LE feature flag and API 18 are required, because the GATT calls used by this
        // package need that level.
        return packageName.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static void requestEnable(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The activity receives the user's choice in onActivityResult with request code 1.
        activity.startActivityForResult(enableBtIntent, 1);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized static void handleRequest(Context packageName, BleRequest request) {

        BleServer bleServer = BleServer.getInstance(packageName);

        // Characteristic read and write share one path, because sendCharacteristic itself branches
        // on the operation.
        switch (request.operation) {

            case characteristicRead:
            case characteristicWrite:
                dolphin.tools.util.Logger2.debug("characteristic");
                bleServer.sendCharacteristic(request);
                break;

            case descriptorRead:
            case descriptorWrite:
                dolphin.tools.util.Logger2.debug("descriptor");
                bleServer.performDescriptorOp(request);
                break;

            case characteristicNotify:
                dolphin.tools.util.Logger2.debug("characteristicNotify");
                bleServer.setNotification(request);
                break;

            case readRemoteRssi:
                // The RSSI value arrives later through the BluetoothGattCallback onReadRemoteRssi
                // callback.
                bleServer.gatt.readRemoteRssi();
                break;

        }

    }

    //清除ble数据
    public static boolean refreshGatt(BluetoothGatt gatt) {
        boolean result = false;
        try {
            // refresh is not part of the public BluetoothGatt API, so it is looked up by
            // reflection; any lookup or invocation exception is printed and the method returns
            // false.
            Method localMethod = gatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                result = (Boolean) localMethod.invoke(gatt, new Object[0]);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

}
