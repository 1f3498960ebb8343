package com.ixdevia.iwan2.common.server.sync;

/**
 * The band data monitor. Only the member the band commands use is here so far; the sync issue
 * writes the rest (reading and saving the band's records).
 */
public class BaseMonitor {
	/** Whether the band's clock was last set with its time zone (AT+DT with the offset). */
	public static boolean timeWithZone;
}
