/*
 * Step total for one calendar day, filled by HistoryRowMapper.
 */
package com.ixdevia.iwan2.module.sport.stats;

import java.util.Date;

public class DailySteps {

	public Date date;
	public int steps;

}
