/*
 * Turns each raw row of QuerySleepInRangeTask into a bare Sleep. Columns are read by position, in
 * that query's select order: id, then startTime, then endTime, the times as epoch milliseconds. An
 * empty time column leaves that date unset, and a non-numeric value throws NumberFormatException.
 */
package com.ixdevia.iwan2.common.server;

import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.j256.ormlite.dao.RawRowMapper;
import dolphin.tools.util.StringUtil;

import java.util.Date;

class SleepRowMapper implements RawRowMapper {
	
	final QuerySleepInRangeTask owner;
	
	SleepRowMapper(QuerySleepInRangeTask owner) {
		this.owner = owner;
	}
	
	@Override
	public Object mapRow(String[] columnNames, String[] resultColumns) {
		return mapSleep(columnNames, resultColumns);
	}

	public Sleep mapSleep(String[] columnNames, String[] resultColumns) {
		Sleep item = new Sleep();
		item.setId(Integer.valueOf(resultColumns[0]));
		if(!StringUtil.isEmpty(resultColumns[1]))
			item.setStartTime(new Date(Long.valueOf(resultColumns[1])));
		if(!StringUtil.isEmpty(resultColumns[2]))
			item.setEndTime(new Date(Long.valueOf(resultColumns[2])));
		return item;
	}
}
