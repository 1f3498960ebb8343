package com.ixdevia.ble.scan.filter;

import android.bluetooth.BluetoothDevice;

import java.util.Map;

/**
 * Interface for a filter used to
 * filter {@link BluetoothDevice Bluetoothdevices} from scanning.
 * 
 *
 */
public interface ScanRecordFilter {
	/**
	 * Determines if the {@link BluetoothDevice} should be dropped instead of
	 * being delivered via a callback
	 * 
	 * @param device
	 *            The BluetoothDevice being filtered
	 * @param rssi
	 *            The RSSI value for the remote device
	 * @param scanRecord
	 *            The record this device responded with
	 * @param data
	 *            The data that was extracted from the scanRecord
	 * @return true if the {@link BluetoothDevice} should be dropped, false if
	 *         it should be delivered.
	 */
	boolean accept(BluetoothDevice device, int rssi, byte[] scanRecord, Map<String, byte[]> data);
}
