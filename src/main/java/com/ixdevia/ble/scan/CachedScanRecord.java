/*
 * Pairs a device's last raw scan record with its parsed map, reused when a later record is
 * byte-equal.
 */
package com.ixdevia.ble.scan;

import java.util.Map;

class CachedScanRecord {
	final FilteringScanCallback owner;
	byte[] rawRecord;
	Map<String, byte[]> parsed;

	public CachedScanRecord(FilteringScanCallback owner, byte[] rawRecord, Map parsedRecord) {
		this.owner = owner;
		this.rawRecord = rawRecord;
		this.parsed = parsedRecord;
	}
}
