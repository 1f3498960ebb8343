/*
 * Loads one user's Gain rows dated between two times for GainRangeInfo; the template's run hands
 * over to queryGains, whose arguments are not read.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * The user's gains of one day, start and end included.
 */
class DailyGainTask extends SqliteDaoTemplate {
	final GainRangeInfo owner;
	final User user;
	final Date start;
	final Date end;

	DailyGainTask(GainRangeInfo owner, Context context, User user, Date start, Date end) {
		super(context);
		this.owner = owner;
		this.user = user;
		this.start = start;
		this.end = end;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] os) throws SQLException {
		return queryGains(context, helper, (Void[]) os);
	}

	/**
	 * Filters on the user_id and date columns; between includes both ends, so a gain dated exactly
	 * at start or end is returned, and with no order set the rows come in the database's order.
	 */
	protected List<Gain> queryGains(Context context, DatabaseHelper helper, Void... arg0) throws SQLException {
		return helper.getGainDao().queryBuilder().where().eq("user_id", user.getId()).and()
				.between("date", start, end).query();
	}
}
