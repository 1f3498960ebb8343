/*
 * Runs the 15-minute slot query for SportDayStats, from stats.date up to end. DayRowMapper fills
 * the stats totals row by row, and the mapped Sport list is returned so that SportDayStats.load
 * can keep it.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

class DayStepsQuery extends SqliteDaoTemplate {
	final User user;
	final SportDayStats stats;
	final Calendar end;

	DayStepsQuery(SportDayStats stats, Context context, User user,
			Calendar end) {
		super(context);
		this.stats = stats;
		this.user = user;
		this.end = end;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object... params)
			throws SQLException {
		return queryDaySports(context, helper, (Void[]) params);
	}

	protected List<Sport> queryDaySports(Context context, DatabaseHelper helper,
			Void... params) throws SQLException {
		// The SQL matches DaySportQuery; only the mapper and the handling of the result differ.
		// Changes to the column order must be made in DayRowMapper as well.
		GenericRawResults<Sport> result = helper
				.getSportDao()
				.queryRaw(
						"select startTime,sum(stepCount),sum(distance),round(avg(aerobics),0),sum(calorie)  from sport where user_id=? and startTime >= ? and startTime < ? group by startTime/900000 order by startTime",
						new DayRowMapper(this), user.getId(),
						stats.date.getTime() + "", end.getTimeInMillis() + "");
		// getResults maps every row before returning, so the stats totals are complete once this
		// list comes back.
		return result.getResults();
	}
}
