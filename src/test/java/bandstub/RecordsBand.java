package bandstub;

import java.util.ArrayList;
import java.util.List;

/**
 * Test fixture: the band stand-in holding stored records. AT+DATA=n is answered with block n in
 * hex (type, record bytes' length little-endian, then 8-byte records: flags, code, seconds since
 * 2010-01-01), and with nothing once the blocks run out.
 */
public class RecordsBand extends BandStandIn {
	public final List<String> blocks = new ArrayList<>();

	public RecordsBand(String mac) {
		super("Coolband", (byte) 0, mac);
	}

	/** Adds a block of records, each {flags, code, seconds}. */
	public void add(int type, long[]... records) {
		StringBuilder hex = new StringBuilder(String.format("%02x%02x%02x", type, records.length * 8 & 0xff, records.length * 8 >> 8));
		for (long[] r : records) {
			hex.append(le(r[0], 2)).append(le(r[1], 2)).append(le(r[2], 4));
		}
		blocks.add(hex.toString());
	}

	private static String le(long value, int bytes) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			hex.append(String.format("%02x", value >> (8 * i) & 0xff));
		}
		return hex.toString();
	}

	@Override
	String answer(String line) {
		if (line.startsWith("AT+DATA=")) {
			int n = Integer.parseInt(line.substring(8).trim());
			return "AT+DATA:" + (n < blocks.size() ? blocks.get(n) : "") + "\r\n";
		}
		return super.answer(line);
	}
}
