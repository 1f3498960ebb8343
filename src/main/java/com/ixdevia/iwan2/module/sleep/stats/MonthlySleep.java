/*
 * Holds one month's average of the per-day summed sleep durations.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import java.util.Date;

public class MonthlySleep {
	
	public Date month;
	public double averageDuration;

}
