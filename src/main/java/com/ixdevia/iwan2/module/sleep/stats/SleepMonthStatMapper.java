/*
 * Maps each raw row of SleepMonthStatsQuery's per-day aggregation into a DailySleep, reading
 * columns by position. Column 0 is the summed duration, 1 the yyyy-MM-dd day, and 2 and 3 the
 * start and end millis. The column names and values of every row are logged as JSON before
 * mapping.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.RawRowMapper;

import dolphin.tools.util.Logger2;

import java.text.ParseException;
import java.util.Date;
import org.apache.commons.lang3.time.DateUtils;

class SleepMonthStatMapper implements RawRowMapper {
	final SleepMonthStatsQuery query;

	SleepMonthStatMapper(SleepMonthStatsQuery query){
		this.query = query;
	}

	@Override
	public Object mapRow(String[] columns, String[] results) {
		DailySleep entity = toDailySleep(columns, results);
		return entity;
	}


	public DailySleep toDailySleep(String[] columns, String[] result) {
		
		Logger2.log("睡眠统计月数据");
		Logger2.log(JSON.toJSONString(columns));
		Logger2.log(JSON.toJSONString(result));
		
		DailySleep dailySleep = new DailySleep();

		try {
			// A day that fails to parse is printed and leaves date unset, but the row is still
			// returned.
			dailySleep.date =  DateUtils.parseDate(result[1], "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Long.valueOf throws NumberFormatException on a null or non-numeric value.
		dailySleep.startTime = new Date(Long.valueOf(result[2]));
		dailySleep.endTime = new Date(Long.valueOf(result[3]));
		// SQLite's sum gives null when every duration in the day is null, and that becomes 0 here.
		dailySleep.totalDuration = result[0] != null ? Integer.valueOf(result[0]) : 0;
		
		return dailySleep ;
	}
}
