/*
 * Sums a user's sleep records per local day of their end time between start and end, and maps the
 * rows with DailySleepRowMapper. It then copies the user's sleep goal, in hours, onto the owning
 * provider; run only forwards the User array.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

class DailySleepQuery extends SqliteDaoTemplate {
	final DailySleepProvider owner;
	final Date start;
	
	final Date end;

	DailySleepQuery(DailySleepProvider owner, Context context, Date start, Date end) {
		super(context);
		this.owner = owner;
		this.start = start;
		this.end = end;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException {
		return queryDailySleeps(context, helper, (User[]) args);
	}

	protected List<DailySleep> queryDailySleeps(Context context, DatabaseHelper helper,
			User... users) throws SQLException {
		// endTime holds milliseconds, so /1000 gives Unix seconds for date(). startTime and
		// endTime are bare columns, so SQLite fills them from one row of each day's group.
		String sql = "select sum(totalDuration),date(endTime/1000,'unixepoch','localtime') mdate,startTime,endTime from "
				+ Sleep.TABLE
				+ " where endTime between? and ? and user_id=? group by mdate order by mdate";

		Dao<Sleep, Integer> dao = helper.getSleepDao();
		// Both bounds are bound as millisecond strings, and between includes both ends. Only
		// users[0] is read, so an empty array throws.
		GenericRawResults<DailySleep> res = dao.queryRaw(sql.toString(),
				new DailySleepRowMapper(this), start.getTime() + "", end.getTime() + "", users[0].getId());

		Other other = new OtherStore(context).findOther(users[0], Other.Type.sleepAim);
		if (other != null) {
			// The goal is stored in minutes and the charts plot hours: "480" gives 8.0. A
			// non-numeric value throws NumberFormatException.
			owner.sleepAimHours = Double.valueOf(other.getValue()) / 60;
		}

		return res.getResults();
	}
}
