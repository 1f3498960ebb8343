/*
 * Sums one user's steps between two times for GainRangeInfo; the template's run hands over to
 * countSteps, which takes the range from the fields.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;

import java.sql.SQLException;
import java.util.Date;

/**
 * The user's step sum over one day, start and end included.
 */
class DailyCountTask extends SqliteDaoTemplate {
	final GainRangeInfo owner;
	final User user;
	final Date start;
	final Date end;

	DailyCountTask(GainRangeInfo owner, Context context, User user, Date start, Date end) {
		super(context);
		this.owner = owner;
		this.user = user;
		this.start = start;
		this.end = end;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] os) throws SQLException {
		// countSteps does not read the passed arguments; user, start and end come from the
		// constructor.
		return countSteps(context, helper, (Void[]) os);
	}

	/**
	 * Matches rows whose start lies between start and end with both ends included, so a record
	 * starting exactly at end is counted.
	 */
	protected Integer countSteps(Context context, DatabaseHelper helper, Void... arg0) throws SQLException {
		// Times are stored as epoch milliseconds; sum over no rows reads as 0.
		return (int) helper.getSportDao().queryRawValue(
				"select sum(stepCount) from " + Sport.TABLE + " where user_id = ? and startTime between ? and ?",
				user.getId(), "" + start.getTime(), "" + end.getTime());
	}
}
