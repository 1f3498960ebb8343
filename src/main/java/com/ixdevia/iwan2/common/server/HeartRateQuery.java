/*
 * Loads the user's unsynced whole-day heart-rate rows, oldest first. str[0] must be the user id.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.config.SyncType;
import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

class HeartRateQuery extends SqliteDaoTemplate {

	final WholeDayHeartServer owner;

	HeartRateQuery(WholeDayHeartServer owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper,
			Object[] params) throws SQLException {
		return queryHeartRates(context, helper, (String[]) params);
	}

	protected List<HeartRate> queryHeartRates(Context context,
			DatabaseHelper helper, String... str) throws SQLException {
		QueryBuilder<HeartRate, Integer> builder = helper.getHeartRateDao().queryBuilder();
		// Ascending time order is needed because WholeDayHeartServer starts a new day group
		// whenever two consecutive rows fall on different UTC dates.
		Where<HeartRate, Integer> where  = builder.orderBy("time", true).where();
		where.eq("user_id", str[0]).and().eq("sync", false).and().eq("typeCode", SyncType.wholeDay.value);
		return where.query();
	}

}
