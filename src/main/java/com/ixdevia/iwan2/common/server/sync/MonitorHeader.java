package com.ixdevia.iwan2.common.server.sync;

/**
 * The head of one block of the band's stored records: its record type (0 sport, 1 sleep motion
 * or heart rate, 2 realtime, 4 whole-day heart rate) and the number of record bytes that follow.
 */
public class MonitorHeader {
	public int type;
	public int length;
}
