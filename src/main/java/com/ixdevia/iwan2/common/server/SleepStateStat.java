/*
 * Holds one row of per-state sleep totals: a state and its minutes.
 */
package com.ixdevia.iwan2.common.server;

public class SleepStateStat {
	public String state;
	public Integer minutes;
}
