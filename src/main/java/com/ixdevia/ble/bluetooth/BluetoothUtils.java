package com.ixdevia.ble.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.ixdevia.fitband.commons.log.SimpleLogger;

import java.lang.reflect.Method;

public class BluetoothUtils {

	/**
	 * Determine if Bluetooth is currently enabled and ready for use.
	 * 
	 * @param context
	 * @return true if Bluetooth is enabled
	 */
	public static boolean isBluetoothEnabled(Context context) {
		// getDefaultAdapter returns null on devices with no Bluetooth hardware, which is reported
		// here as not enabled.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	
		if (adapter == null) {
			return false;
		}

		return adapter.isEnabled();
	}
	
    /**
     * Verify possibility to use Bluetooth LowEnergy on this device.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
	public static boolean isBleSupported(Context context) {
    	 // Use this check to determine whether BLE is supported on the device
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }

        // The LE scan callbacks used by this package need API 18, so older devices count as
        // unsupported even if they declare the feature.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        
        // For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        
        // The adapter can still be null after the manager is found, so both are checked before
        // reporting support.
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) {
            return false;
        }
        
		return true;
	}

	/**
	 * Request that user enables Bluetooth for this device. Will present a dialog
	 * to the user to allow Bluetooth to be enabled.
	 * 
	 * @param fragment
	 */
	public static void requestEnable(Fragment fragment) {
		// Uses request code 1; the answer arrives in the fragment's onActivityResult with that
		// code.
		requestEnable(fragment, 1);
	}

	/**
	 * Request that user enables Bluetooth for this device. Will present a dialog
	 * to the user to allow Bluetooth to be enabled.
	 * 
	 * @param fragment
	 * @param requestCode
	 */
	public static void requestEnable(Fragment fragment, int requestCode) {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Try to refresh the internal cache of the given {@link BluetoothGatt device}
	 *
	 * @param gatt the {@link BluetoothGatt device} for which the internal cache should be refreshed.
	 * @return TRUE on success, FALSE on failure.
	 */
	public static boolean refreshGatt(BluetoothGatt gatt) {
		try {
			// refresh is not public API and is reached by reflection. A missing method, a denied
			// call or a null result all throw, are caught and end in false.
			Method refresh = gatt.getClass().getMethod("refresh");
			if(refresh != null){
				return (Boolean) refresh.invoke(gatt);
			}
		} catch (Exception ex) {
			SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "An exception occured while refreshing device");
		}

		return false;
	}
}
