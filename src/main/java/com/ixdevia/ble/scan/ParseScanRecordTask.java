package com.ixdevia.ble.scan;

import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;

import com.ixdevia.ble.scan.filter.ScanRecordFilter;

import java.util.Arrays;
import java.util.Map;

/**
 * AsyncTask for parsing scanrecords in a background Thread
 *
 */
class ParseScanRecordTask extends AsyncTask {
	final FilteringScanCallback callback;
	final BluetoothDevice device;
	final byte[] scanRecord;
	final int rssi;

	ParseScanRecordTask(FilteringScanCallback callback, BluetoothDevice device,
			byte[] scanRecord, int rssi) {
		this.callback = callback;
		this.device = device;
		this.scanRecord = scanRecord;
		this.rssi = rssi;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Receives the array given to executeOnExecutor.
		return parseRecord((byte[][]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Map<String, byte[]>) result);
	}

	/**
	 * Parse the raw record. The result will be cached, so subsequent scan
	 * results for the same {@link BluetoothDevice} with the same scanRecord will
	 * not cause a parse again for that object.
	 * 
	 * The filters will also be executed here; a filter that returns true
	 * results in {@code null}.
	 * 
	 * @param scanRecords
	 * @return the parsed map if no filter hit. null otherwise.
	 */
	protected Map<String, byte[]> parseRecord(byte[]... scanRecords) {
		Map<String, byte[]> parsedRecord;
		CachedScanRecord cachedRecord = callback.deviceRecords.get(device);

		// Arrays.equals compares contents, so an identical advertisement reuses the parse and any
		// changed byte triggers a new parse that replaces the entry.
		if (cachedRecord == null || !Arrays.equals(cachedRecord.rawRecord, scanRecord)) {
			// Parse all the record delimiters
			parsedRecord = ScanRecordParser.parseScanRecord(scanRecord);
			cachedRecord = new CachedScanRecord(callback, scanRecord, parsedRecord);
			callback.deviceRecords.put(device, cachedRecord);
		} else {
			parsedRecord = cachedRecord.parsed;
		}

		if (callback.filters != null && callback.filters.length > 0) {
			for (ScanRecordFilter filter : callback.filters) {
				// A filter that returns true drops the device. The first hit ends evaluation, and
				// later filters are not run.
				if (filter.accept(device, rssi, scanRecord, parsedRecord)) {
					// Abort and return here since a filter hit
					return null;
				}
			}
		}

		return parsedRecord;

	}

	/**
	 * Deliver the device with its data to the listener
	 * 
	 * @param data
	 */
	protected void deliverResult(final Map<String, byte[]> data) {
		// null means a filter dropped the result, so the listener is not called.
		super.onPostExecute(data);
		if (data != null) {
			callback.listener.onScanResult(device, rssi, scanRecord, data);
		}
	}
}
