/*
 * Database writer that inserts one SleepMotion row through SqliteDaoTemplate's run hook: run casts
 * the params to SleepMotion[] and hands them to saveMotion.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.SleepMotion;

import java.sql.SQLException;

/**
 * 保存睡眠动作记录
 */
class SleepMotionWriter extends SqliteDaoTemplate {

	final MonitorDataHandler owner;
	
	SleepMotionWriter(MonitorDataHandler owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper databaseHelper, Object[] params) throws SQLException {
		// The cast needs the array itself to be a SleepMotion[]; a plain Object[] holding motions
		// throws ClassCastException.
		return saveMotion(context, databaseHelper, (SleepMotion[])params);
	}

	protected Void saveMotion(Context context, DatabaseHelper helper,
			SleepMotion... params) throws SQLException {

		// Only the first element is stored, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		helper.getSleepMotionDao().create(params[0]);
		
		return null;
	}

}
