package com.ixdevia.iwan2.module.sport.stats;

import com.j256.ormlite.dao.RawRowMapper;

import java.text.ParseException;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Parse monthly sport information from Database Cursor raw.<br/>
 * Package scope - Don't use it everywhere except MonthlySportQuery.
 */
class MonthlySportRowMapper implements RawRowMapper {

	/**
	 * The query task this mapper belongs to.
	 */
	final MonthlySportQuery owner;

	/**
	 * Create a mapper and bind the data task.
	 */
	MonthlySportRowMapper(MonthlySportQuery owner) {
		this.owner = owner;
	}

	/*
	 * @see com.j256.ormlite.dao.RawRowMapper#mapRow(java.lang.String[],
	 * java.lang.String[])
	 */
	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns) {
		return parseRow(columnNames, resultColumns);
	}

	/**
	 * Extract data from String raw.
	 */
	public DailySteps parseRow(String[] columnNames, String[] resultColumns) {
		// Column 0 is avg() output and can be fractional, e.g. "8123.5" rounds to 8124. An integer
		// parse would reject such text.
		DailySteps ds = new DailySteps();

		try {
			// Column 1 is a day inside the month. If it fails to parse, date is left unassigned.
			ds.date = DateUtils.parseDate(resultColumns[1], "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// average step count, rounded
		ds.steps = Math.round(Float.valueOf(resultColumns[0]));
		return ds;
	}
}
