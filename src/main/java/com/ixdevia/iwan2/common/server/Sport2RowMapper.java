/*
 * Turns a raw row of id, startTime and endTime, in that column order, into a partly filled Sport2
 * that is used only to read the id and times; its other fields stay unset.
 */
package com.ixdevia.iwan2.common.server;

import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.j256.ormlite.dao.RawRowMapper;

import java.util.Date;

import dolphin.tools.util.StringUtil;

class Sport2RowMapper implements RawRowMapper {
    final Sport2RangeQuery owner;

    Sport2RowMapper(Sport2RangeQuery owner) {
        this.owner = owner;
    }

    public Sport2 toSport(String[] columnNames, String[] resultColumns) {
        Sport2 sportSort = new Sport2();
        sportSort.setId(Integer.valueOf(resultColumns[0]));
        // Times arrive as epoch-millisecond strings; an empty column leaves the time unset instead
        // of failing to parse.
        if (!StringUtil.isEmpty(resultColumns[1])) {
            sportSort.setStartTime(new Date(Long.valueOf(resultColumns[1]).longValue()));
        }
        if (!StringUtil.isEmpty(resultColumns[2])) {
            sportSort.setEndTime(new Date(Long.valueOf(resultColumns[2]).longValue()));
        }
        return sportSort;
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        Object result = toSport(columnNames, resultColumns);
        return result;
    }
}
