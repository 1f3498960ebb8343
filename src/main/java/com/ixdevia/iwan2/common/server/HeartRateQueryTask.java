/*
 * Database task that returns the HeartRate rows matching a template; it runs through
 * SqliteDaoTemplate, so a failure yields null instead of an exception.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.HeartRate;

import java.sql.SQLException;
import java.util.List;

class HeartRateQueryTask extends SqliteDaoTemplate<HeartRate,List<HeartRate>> {
	final HeartRateManager scheduler;

	HeartRateQueryTask(HeartRateManager scheduler, Context context) {
		super(context);
		this.scheduler = scheduler;
	}

	@Override
	protected List<HeartRate> run(Context context, DatabaseHelper helper, HeartRate... params) throws SQLException {
		return queryRates(context, helper, params);
	}

	/**
	 * Only params[0] is used, and ORMLite's queryForMatching adds an equality condition for each
	 * of its fields that is not null. With no params, execute catches the index error and returns
	 * null.
	 */
	protected List<HeartRate> queryRates(Context context, DatabaseHelper helper, HeartRate... params) throws SQLException {
		return helper.getHeartRateDao().queryForMatching(params[0]);
	}
}
