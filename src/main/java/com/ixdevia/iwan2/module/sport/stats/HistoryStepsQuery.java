/*
 * Queries one user's step totals per local calendar day between start and end. Each row is mapped
 * to a DailySteps by HistoryRowMapper, and the list is stored in loader.days for
 * SportHistoryLoader to return. Days without records produce no row.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.util.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Date;

class HistoryStepsQuery extends SqliteDaoTemplate {
	final User user;
	final Date start;
	final Date end;
	final SportHistoryLoader loader;

	HistoryStepsQuery(SportHistoryLoader loader, Context context, Date start,
			Date end, User user) {
		super(context);
		this.loader = loader;
		this.start = start;
		this.end = end;
		this.user = user;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object... params)
			throws SQLException {

		return queryHistory(context, helper, (Void[]) params);
	}

	protected Void queryHistory(Context context, DatabaseHelper helper,
			Void... params) throws SQLException {
		Dao dao = helper.getSportDao();
		// sraw is only logged; the query below repeats the same text, so both must be edited
		// together.
		String sraw= "select sum(stepCount), date(startTime/1000,'unixepoch','localtime') mdate from "
				+ Sport.TABLE
				+ " where startTime >= ? and startTime < ? and user_id=? group by mdate order by mdate";
		LogUtils.log(sraw,LogUtils.getCallerInfo());
		// startTime/1000 turns milliseconds into seconds for the unixepoch modifier, and localtime
		// makes each group a device-local day. The parameters here come in the order start, end,
		// user id, unlike the day queries, which put user id first.
		GenericRawResults<DailySteps> result = dao
				.queryRaw(
						"select sum(stepCount), date(startTime/1000,'unixepoch','localtime') mdate from "
								+ Sport.TABLE
								+ " where startTime >= ? and startTime < ? and user_id=? group by mdate order by mdate",
						new HistoryRowMapper(this), start.getTime() + "",
						end.getTime() + "", user.getId());
		// Only the rows of this query are kept; loader.days is replaced, not appended to.
		loader.days = result.getResults();
		return null;
	}
}
