/*
 * Maps the one row of the date range query into a two-element list, earliest then latest. Each
 * column is read as epoch milliseconds and truncated to its day. A column that StringUtil.isEmpty
 * rejects becomes the start of today instead.
 */
package com.ixdevia.iwan2.common.server;

import com.ixdevia.iwan2.util.CalendarUtils;
import com.j256.ormlite.dao.RawRowMapper;

import dolphin.tools.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class DateRangeRowMapper implements RawRowMapper {
    final DateRangeQueryTask task;

    DateRangeRowMapper(DateRangeQueryTask task) {
        this.task = task;
    }

    @Override
    public Object mapRow(String[] columnNames, String[] resultColumns) {
        return toDateList(columnNames, resultColumns);
    }

    public List<Date> toDateList(String[] columns, String[] result){
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.truncateToDay(calendar);
        Date today = calendar.getTime();
        Date date = today;
        if(!StringUtil.isEmpty(result[0])) {
            // Long.valueOf throws NumberFormatException if the column holds anything other than an
            // integer, such as formatted date text.
            calendar.setTimeInMillis(Long.valueOf(result[0]));
            CalendarUtils.truncateToDay(calendar);
            date = calendar.getTime();
        }
        dates.add(date);
        // date is reset to today, so an empty second column does not reuse the first column's
        // value.
        date = today;
        if(!StringUtil.isEmpty(result[1])) {
            calendar.setTimeInMillis(Long.valueOf(result[1]));
            CalendarUtils.truncateToDay(calendar);
            date = calendar.getTime();
        }
        dates.add(date);
        return dates;
    }
}
