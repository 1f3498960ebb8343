/*
 * Turns a row of the daily history query into a DailySteps: summed steps plus a parsed local date.
 */
package com.ixdevia.iwan2.module.sport.stats;

import com.j256.ormlite.dao.RawRowMapper;

import java.text.ParseException;
import org.apache.commons.lang3.time.DateUtils;

class HistoryRowMapper implements RawRowMapper {
	final HistoryStepsQuery query;

	HistoryRowMapper(HistoryStepsQuery query) {
		this.query = query;
	}

	@Override
	public Object mapRow(String[] arg0, String[] row) {
		return mapDaySteps(arg0, row);
	}

	public DailySteps mapDaySteps(String[] col, String[] row) {
		String stepCount = row[0];
		String date = row[1];
		DailySteps step = new DailySteps();
		try {
			// On a parse failure the stack trace is printed and date stays null, while the steps
			// are still set.
			step.date = DateUtils.parseDate(date, "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A day present in the query always has a step sum, so stepCount is parsed without an
		// empty check.
		step.steps = Integer.valueOf(stepCount);
		return step;
	}
}
