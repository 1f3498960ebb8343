/*
 * Queries one user's sport rows from the loader's date up to endDate, summed per 15-minute slot.
 * Rows are mapped by DaySportRowMapper, which also updates the loader's totalSteps, and are
 * appended to loader.sports. run casts params to Void[], so the caller has to pass a Void array,
 * as DaySportLoader.load does.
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

class DaySportQuery extends SqliteDaoTemplate {
	final User user;
	final DaySportLoader loader;
	final Calendar endDate;

	DaySportQuery(DaySportLoader loader, Context context, User user,
			Calendar endDate) {
		super(context);
		this.loader = loader;
		this.user = user;
		this.endDate = endDate;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object... params)
			throws SQLException {
		return queryDaySports(context, helper, (Void[]) params);
	}

	protected Void queryDaySports(Context context, DatabaseHelper helper,
			Void... params) throws SQLException {
		// startTime/900000 groups rows into 15-minute slots: 900000 ms is 15 minutes. Each group
		// reports a startTime taken from one of its rows, and the bounds are compared as epoch
		// milliseconds passed as strings.
		GenericRawResults<Sport> result = helper
				.getSportDao()
				.queryRaw(
						"select startTime,sum(stepCount),sum(distance),round(avg(aerobics),0),sum(calorie)  from sport where user_id=? and startTime >= ? and startTime < ? group by startTime/900000 order by startTime",
						new DaySportRowMapper(this), user.getId(),
						loader.date.getTime() + "", endDate.getTimeInMillis() + "");
		// loader.sports must be non-null here; DaySportLoader.load sets it before the query runs.
		if (result != null)
			loader.sports.addAll(result.getResults());
		return null;
	}
}
