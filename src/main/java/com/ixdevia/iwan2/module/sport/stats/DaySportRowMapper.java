/*
 * Maps each row of DaySportQuery's 15-minute query into a Sport and adds its steps to the loader's
 * totalSteps.
 */
package com.ixdevia.iwan2.module.sport.stats;

import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.persister.DateWithoutDSTConverter;
import com.j256.ormlite.dao.RawRowMapper;

import dolphin.tools.util.StringUtil;

import java.util.Date;

class DaySportRowMapper implements RawRowMapper {
	final DaySportQuery query;

	DaySportRowMapper(DaySportQuery query) {
		this.query = query;
	}

	@Override
	public Object mapRow(String[] arg0, String[] row) {
		return mapSport(arg0, row);
	}

	public Sport mapSport(String[] col, String[] row) {
		// Columns are read by position, in the select order of DaySportQuery: start time, steps,
		// distance, aerobics and calories.
		String startTime = row[0], stepCount = row[1], distance = row[2], aerobics = row[3], calorie = row[4];
		Sport sport = new Sport();
		// The stored milliseconds go through DateWithoutDSTConverter.millisecondWithDST before
		// becoming a Date, unlike in DayRowMapper.
		sport.setStartTime(new Date(DateWithoutDSTConverter.millisecondWithDST(Long.valueOf(startTime))));
		sport.setStepCount(
				StringUtil.isEmpty(stepCount) ? 0 : Integer.valueOf(stepCount));
		sport.setDistance(
				StringUtil.isEmpty(distance) ? 0 : Integer.valueOf(distance));
		// Only "1" is true, so a rounded average of 0 or an empty value gives false.
		sport.setAerobics(
				StringUtil.isEmpty(aerobics) ? false : "1".equals(aerobics));
		sport.setCalorie(
				StringUtil.isEmpty(calorie) ? 0 : Float.valueOf(calorie));

		// Steps are only added, so the loader resets totalSteps before each load.
		query.loader.totalSteps += sport.getStepCount();

		return sport;
	}
}
