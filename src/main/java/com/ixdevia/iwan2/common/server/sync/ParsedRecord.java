/*
 * Holds one decoded 8-byte monitor record: flag word, code word and raw time.
 */
package com.ixdevia.iwan2.common.server.sync;

public class ParsedRecord {
	public int flags;
	public int code;
	public long time;
	public int extra;
}
