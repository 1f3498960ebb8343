package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * One heart-rate sample taken during a sleep.
 */
@DatabaseTable
public class SleepHeartRate extends SleepSample {
	public static final String TABLE = SleepHeartRate.class.getSimpleName();
}
