/*
 * Turns one row of the monthly query, read by column position, into a MonthlySleep.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import com.j256.ormlite.dao.RawRowMapper;

import java.text.ParseException;
import org.apache.commons.lang3.time.DateUtils;

class MonthlySleepRowMapper implements RawRowMapper<MonthlySleep> {
	final MonthlySleepQuery owner;

	MonthlySleepRowMapper(MonthlySleepQuery owner) {
		this.owner = owner;
	}

	@Override
	public MonthlySleep mapRow(String[] columnNames, String[] resultColumns) {
		return mapMonthlySleep(columnNames, resultColumns);
	}

	public MonthlySleep mapMonthlySleep(String[] columnNames, String[] resultColumns) {
		MonthlySleep e = new MonthlySleep();
		try {
			// The parsed day is whichever day of the month the query returned, not necessarily the
			// first; a parse failure leaves month null.
			e.month = DateUtils.parseDate(resultColumns[1], "yyyy-MM-dd");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// avg yields a real, hence Double.valueOf; null becomes 0.
		e.averageDuration = resultColumns[0] == null ? 0 : Double.valueOf(resultColumns[0]);
		return e;
	}
}
