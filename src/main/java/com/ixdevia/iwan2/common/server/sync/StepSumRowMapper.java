/*
 * Maps the single column of the step-sum query to an Integer, turning an empty sum, as when no
 * rows match, into 0.
 */
package com.ixdevia.iwan2.common.server.sync;

import com.j256.ormlite.dao.RawRowMapper;

import dolphin.tools.util.StringUtil;

class StepSumRowMapper implements RawRowMapper {
    final QueryDaySteps owner;

    StepSumRowMapper(QueryDaySteps monitor) {
        owner = monitor;
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return parseSum(columnNames, resultColumns);
    }

    public Integer parseSum(String[] columnNames, String[] resultColumns) {
        return StringUtil.isEmpty(resultColumns[0]) ? 0 : Integer.valueOf(resultColumns[0]);
    }
}
