/*
 * Holds one day's summed sleep duration with a start and end time.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import java.util.Date;

public class DailySleep {
	
	public Date date;
	public Date startTime;
	public Date endTime;
	public int totalDuration;

}
