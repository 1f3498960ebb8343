package com.ixdevia.iwan2.module.sport.stats;

import com.j256.ormlite.dao.RawRowMapper;

import java.text.ParseException;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Parse daily sport information from Database Cursor raw.<br/>
 * Package scope - Don't use it everywhere except DailySportQuery.
 */
class DailySportRowMapper implements RawRowMapper {

	/**
	 * The query task this mapper belongs to.
	 */
	final DailySportQuery owner;

	/**
	 * Create a mapper and bind the data task.
	 */
	DailySportRowMapper(DailySportQuery owner) {
		this.owner = owner;
	}

	/*
	 * @see com.j256.ormlite.dao.RawRowMapper#mapRow(java.lang.String[],
	 * java.lang.String[])
	 */
	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns) {
		// Row mapping is delegated so the typed parseRow can also be called directly.
		return parseRow(columnNames, resultColumns);
	}

	/**
	 * Extract data from String raw.
	 */
	public DailySteps parseRow(String[] columnNames, String[] resultColumns) {
		DailySteps ds = new DailySteps();
		try {
			// Column 1 is mdate. If it fails to parse, date is left unassigned and the row is
			// still returned.
			ds.date = DateUtils.parseDate(resultColumns[1], "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Column 0 is the daily sum(stepCount), read as an integer string.
		ds.steps = Integer.valueOf(resultColumns[0]);
		return ds;
	}
}
