/*
 * Maps one row of the sleep state totals query to a SleepStateStat. It reads by position, taking
 * column 0 as total minutes and column 1 as the state, the order in which SleepStateStatsLoader
 * selects them.
 */
package com.ixdevia.iwan2.common.server;

import com.j256.ormlite.dao.RawRowMapper;

class SleepStateRowMapper implements RawRowMapper {

	final QuerySleepStatesTask owner;
	
	SleepStateRowMapper(QuerySleepStatesTask owner) {
		this.owner = owner;
	}

	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns) {
		return mapSleepState(columnNames, resultColumns);
	}

	public SleepStateStat mapSleepState(String[] columnNames,
			String[] resultColumns) {
		SleepStateStat stat = new SleepStateStat();

		stat.state = resultColumns[1];
		stat.minutes = Integer.valueOf(resultColumns[0]);
		return stat;
	}
}
