/*
 * Runs a caller-built raw SQL string, params[0], against the sleep state DAO and maps each row to
 * a SleepStateStat through SleepStateRowMapper. The results are returned still open, so the caller
 * must iterate and close them.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;

class QuerySleepStatesTask extends SqliteDaoTemplate<String, GenericRawResults<SleepStateStat>> {

	final SleepStateStatsLoader owner;
	
	QuerySleepStatesTask(SleepStateStatsLoader owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected GenericRawResults<SleepStateStat> run(Context context,
			DatabaseHelper dbHelper, String... params) throws SQLException {
		return dbHelper.getSleepStateDao().queryRaw(params[0].toString(), new SleepStateRowMapper(this));
	}
}
