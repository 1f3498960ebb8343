/*
 * Builds and runs one ORMLite query for SleepWeekData that returns every Sleep row of the user
 * whose endTime lies between weekData.date (inclusive) and the calendar time (exclusive). Rows
 * come back with the latest end time first. run just forwards to query, and the bounds are read
 * from weekData and calendar when the query runs.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

//查询多条数据库睡眠记录
class SleepWeekQuery extends SqliteDaoTemplate {
	final SleepWeekData weekData;
	
	final Calendar calendar;
	final User user;

	SleepWeekQuery(SleepWeekData weekData, Context context, Calendar calendar,
			User user) {
		super(context);
		this.weekData = weekData;
		this.calendar = calendar;
		this.user = user;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper,
			Object[] params) throws SQLException {
		return query(context, helper, (Void[]) params);
	}

	protected List<Sleep> query(Context context, DatabaseHelper helper,
			Void... v1) throws SQLException {
		
		Dao<Sleep,Integer> dao = helper.getSleepDao();
		QueryBuilder<Sleep,Integer> builder = dao.queryBuilder();
		// Passing false sorts descending.
		builder
			.orderBy("endTime", false);
		Where<Sleep,Integer> where = builder.where();
		where
			.ge("endTime", weekData.date)
			.and()
			.lt("endTime",
				calendar.getTime())
			.and()
			.eq("user_id", user.getId());
		
		// dao.query returns a list, which is empty rather than null when nothing matches.
		return dao.query(builder.prepare());
	}
}
