/*
 * Turns one row of the daily query, read by column position, into a DailySleep.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import com.j256.ormlite.dao.RawRowMapper;

import java.text.ParseException;
import java.util.Date;
import org.apache.commons.lang3.time.DateUtils;

class DailySleepRowMapper implements RawRowMapper<DailySleep> {
	final DailySleepQuery owner;

	DailySleepRowMapper(DailySleepQuery owner) {
		this.owner = owner;
	}

	@Override
	public DailySleep mapRow(String[] columnNames, String[] resultColumns) {
		return mapDailySleep(columnNames, resultColumns);
	}

	public DailySleep mapDailySleep(String[] columnNames, String[] resultColumns) {
		DailySleep e = new DailySleep();
		try {
			// Index 1 is the yyyy-MM-dd day; if it fails to parse, the stack trace is printed and
			// date stays null.
			e.date = DateUtils.parseDate(resultColumns[1], "yyyy-MM-dd");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The raw times are millisecond strings; a null here throws NumberFormatException.
		e.startTime = new Date(Long.valueOf(resultColumns[2]));
		e.endTime = new Date(Long.valueOf(resultColumns[3]));
		// A null sum becomes 0.
		e.totalDuration = resultColumns[0] == null ? 0 : Integer.valueOf(resultColumns[0]);
		return e;
	}
}
