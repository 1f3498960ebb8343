/*
 * Runs one ORMLite query for SleepDayData. It selects the current user's Sleep rows whose endTime
 * lies between dayData.date (inclusive) and the calendar time (exclusive), sorts them by
 * totalDuration descending and returns only the first row, or null. run just forwards to query,
 * and the bounds are read from dayData and calendar when the query runs.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Calendar;

//查询日睡眠记录
class SleepDayQuery extends SqliteDaoTemplate {
	final SleepDayData dayData;
	final User user;
	final Calendar calendar;

	SleepDayQuery(SleepDayData dayData, Context context, User user, Calendar calendar) {
		super(context);
		this.dayData = dayData;
		this.user = user;
		this.calendar = calendar;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params)
			throws SQLException {
		return query(context, helper, (Void[]) params);
	}

	protected Sleep query(Context context, DatabaseHelper helper, Void... v1)
			throws SQLException {
		// Passing false sorts descending, so queryForFirst returns the record with the largest
		// totalDuration.
		QueryBuilder<Sleep, Integer> builder = helper.getSleepDao()
				.queryBuilder()
				.orderBy("totalDuration",
						false);
		// Each where.and() joins the clauses on either side of it, so all three conditions must
		// hold.
		Where<Sleep, Integer> where = builder.where();
		where.eq("user_id", user.getId());
		where.and();
		where.ge(
				"endTime", dayData.date);
		where.and();
		where.lt("endTime",
				calendar.getTime());
		
		return builder.queryForFirst();

	}
}
