/*
 * Maps each row of the 15-minute sport query from DayStepsQuery into a Sport. While mapping, it
 * adds the row's steps, active steps and distance into the owning query's SportDayStats.
 */
package com.ixdevia.iwan2.module.sport.stats;

import com.ixdevia.iwan2.common.db.entity.Sport;
import com.j256.ormlite.dao.RawRowMapper;

import dolphin.tools.util.StringUtil;

import java.util.Date;

class DayRowMapper implements RawRowMapper {
	final DayStepsQuery query;

	DayRowMapper(DayStepsQuery query) {
		this.query = query;
	}

	@Override
	public Object mapRow(String[] arg0, String[] row) {
		return mapSport(arg0, row);
	}

	public Sport mapSport(String[] col, String[] row) {
		// Columns are read by position and follow the select order of DayStepsQuery: start time,
		// summed steps, summed distance, rounded aerobics average and summed calories.
		String startTime = row[0], stepCount = row[1], distance = row[2], aerobics = row[3], calorie = row[4];
		Sport sport = new Sport();
		// startTime is used as raw epoch milliseconds, with no conversion, unlike in
		// DaySportRowMapper.
		sport.setStartTime(new Date(Long.valueOf(startTime)));
		sport.setStepCount(
				StringUtil.isEmpty(stepCount) ? 0 : Integer.valueOf(stepCount));
		sport.setDistance(
				StringUtil.isEmpty(distance) ? 0 : Integer.valueOf(distance));
		// Only the text "1" counts as aerobic, so a rounded average of 0 or an empty value gives
		// false.
		sport.setAerobics(
				StringUtil.isEmpty(aerobics) ? false : "1".equals(aerobics));
		sport.setCalorie(
				StringUtil.isEmpty(calorie) ? 0 : Float.valueOf(calorie));

		// Totals grow with each mapped row, so the SportDayStats counters must be reset before the
		// query runs, as SportDayStats.load does.
		query.stats.totalSteps += sport.getStepCount();

		// Steps in a 15-minute slot above 1000 count as active
		if (sport.getStepCount() > 1000)
			query.stats.activeSteps += sport.getStepCount();

		// 计算该时段中的距离
		query.stats.distance += sport.getDistance();

		return sport;
	}
}
