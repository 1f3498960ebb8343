package com.ixdevia.ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.ixdevia.ble.scan.filter.ScanRecordFilter;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Implementation of {@link BluetoothAdapter.LeScanCallback} that filters Scanresults based on
 * different criteria. Deliveres it's result to a {@link ScanResultListener}
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class FilteringScanCallback implements BluetoothAdapter.LeScanCallback {

	/**
	 * Executor that is used for posting {@link ParseScanRecordTask}
	 */
	private final Executor executor = Executors.newCachedThreadPool();

	/**
	 * The listner which is called with the {@link BluetoothDevice} and data.
	 */
	ScanResultListener listener;

	/**
	 * List of {@link ScanRecordFilter} which perform tests to decide if the
	 * device and data should be delivered to the {@link ScanResultListener}
	 */
	ScanRecordFilter[] filters;

	/**
	 * Caches the parsed scan record per {@link BluetoothDevice} so an
	 * unchanged record is not parsed again
	 */
	WeakHashMap<BluetoothDevice, CachedScanRecord> deviceRecords = new WeakHashMap<BluetoothDevice, CachedScanRecord>();
	

	/**
	 * Callback when a device is found
	 * 
	 * @param device
	 *            The device
	 * @param rssi
	 *            The RSSI value for the remote device
	 * @param scanRecord
	 *            The scan record advertised by the device
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Only execute the task when we're really enabled
		if (!enabled || this.listener == null) {
			// A scan result is dropped while the service has this callback stopped or while no
			// listener is set.
			return;
		}

		// Parsing and filtering run on the cached thread pool, away from the Bluetooth callback
		// thread. Delivery happens in onPostExecute on the main thread.
		new ParseScanRecordTask(this, device, scanRecord, rssi).executeOnExecutor(executor, new byte[][]{scanRecord});
	}

	/**
	 * Set the array of {@link ScanRecordFilter}. These will be evaluated for
	 * every scan result.
	 * 
	 * @param filters
	 *            one of more {@linkplain ScanRecordFilter ScanRecordFilters}
	 */
	public void setFilters(ScanRecordFilter... filters) {
		// A call with no arguments stores an empty array, and null or empty means every result
		// passes.
		this.filters = filters;
	}

	/**
	 * Set a listener for the scan records that pass the {@link ScanRecordFilter}
	 * 
	 * @param listener
	 */
	public void setListener(ScanResultListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Written by BleScannerService whenever a token starts or stops this callback.
	 */
	public boolean enabled = false;

}
