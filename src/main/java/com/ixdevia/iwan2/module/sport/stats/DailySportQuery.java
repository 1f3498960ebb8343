package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Date;

/**
 * Database task that loads the step sums per day of a user within a time
 * range and hands them to the owning loader.
 */
class DailySportQuery extends SqliteDaoTemplate {

	final DailySportLoader owner;
	final Date startDate;
	final Date endDate;
	final User user;

	DailySportQuery(DailySportLoader owner, Context context, Date startDate, Date endDate, User user) {
		super(context);
		this.owner = owner;
		this.startDate = startDate;
		this.endDate = endDate;
		this.user = user;
	}

	/*
	 * @see com.ixdevia.iwan2.common.db.SqliteDaoTemplate#run(android.content.
	 * Context, com.ixdevia.iwan2.common.db.DatabaseHelper, java.lang.Object[])
	 */
	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		// The loader passes an empty Void array, so this cast holds.
		return queryDailySteps(context, helper, (Void[]) params);
	}

	/**
	 * Load the step sum of each day in the range.
	 */
	protected Void queryDailySteps(Context context, DatabaseHelper helper, Void... params) throws SQLException {
		StringBuilder builder = new StringBuilder();
		// startTime is in milliseconds, so dividing by 1000 gives unix seconds. 'localtime' makes
		// a record count toward the device's local calendar day. The range is half-open: start is
		// inclusive and end is exclusive.
		builder.append("select sum(stepCount), date(startTime/1000,'unixepoch','localtime') mdate from ").append(Sport.TABLE).append(" where startTime >= ? and startTime < ? and user_id=?");
		// mdate is 'yyyy-MM-dd' text, so ordering by it is chronological. Days without records
		// produce no row.
		builder.append(" group by mdate order by mdate");

		// Bound values go as strings in placeholder order: start millis, end millis, user id.
		GenericRawResults res = helper.getSportDao().queryRaw(builder.toString(), new DailySportRowMapper(this), startDate.getTime() + "", endDate.getTime() + "", this.user.getId());
		owner.dailySteps = res.getResults();
		return null;
	}
}
