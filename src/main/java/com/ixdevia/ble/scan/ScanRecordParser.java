package com.ixdevia.ble.scan;

import com.ixdevia.fitband.commons.util.HexUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser to split scanRecord data into its length/type/data elements
 * 
 */
public class ScanRecordParser {

	/**
	 * Parse a scanRecord into a map from the hex-encoded type byte
	 * to the data of every element of the scan record
	 * @param scanRecord
	 * @return
	 */
	public static Map<String, byte[]> parseScanRecord(byte[] scanRecord) {
		Map<String, byte[]> dataRecords = new HashMap();
		
		if(scanRecord != null) {
			int i = 0;
			
			while (i < scanRecord.length) {
				// The mask reads the length byte as 0..255 instead of a negative value.
				int l = Byte.valueOf(scanRecord[i]) & 0xFF;
				// The length counts the type byte plus the data. A zero length, or an element
				// running past the end, stops parsing.
				if(l <= 0 || i + l >= scanRecord.length) {
					break;
				}
				
				System.out.print(l + "\t");
				i = i + 1;
				
				String type = HexUtils.toHexString(new byte[]{scanRecord[i]});
				System.out.print(type + "\t");
				
				i = i + 1;
				// For bytes 02 01 06, l is 2, the type is byte 01 and the data is the single byte
				// 06. A repeated type overwrites the earlier entry.
				byte[] rawData = Arrays.copyOfRange(scanRecord, i, i + l - 1);
				dataRecords.put(type, rawData);
		
				i = i + l - 1;
			}
		}
		
		return dataRecords;
	}
	
}
