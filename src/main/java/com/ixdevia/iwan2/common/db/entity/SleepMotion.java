package com.ixdevia.iwan2.common.db.entity;

import com.j256.ormlite.table.DatabaseTable;

/**
 * One motion sample taken during a sleep.
 */
@DatabaseTable
public class SleepMotion extends SleepSample {
	public static final String TABLE = SleepMotion.class.getSimpleName();
}
