/*
 * Stores a Sport2 row for the given time span. If no existing record is passed, it creates one for
 * the user with startTime and endTime. Otherwise it widens the existing record so its range covers
 * both the old span and the new one, then updates it.
 */
package com.ixdevia.iwan2.common.server.sync;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport2;
import com.ixdevia.iwan2.common.db.entity.User;

import java.sql.SQLException;
import java.util.Date;

/**
 * 保存表sport记录
 */
class SportRecordWriter extends SqliteDaoTemplate {

	final MonitorDataHandler owner;
	final User user;
	final Date startTime;
	final Date endTime;
	
	SportRecordWriter(MonitorDataHandler owner, Context context, User user, Date startTime, Date endTime) {
		super(context);
		this.owner = owner;
		this.user = user;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	protected Object run(Context context, DatabaseHelper databaseHelper, Object[] params) throws SQLException {
		return saveSport(context, databaseHelper, (Sport2[])params);
	}

	/**
	 * Example: an existing record from 10:00 to 10:30 with a given span of 09:50 to 10:20 gets
	 * start 09:50, keeps end 10:30, and is updated.
	 */
	protected Sport2 saveSport(Context context, DatabaseHelper helper,
			Sport2... params) throws SQLException {
		Sport2 sport = params[0];
		if (sport == null) {
			sport = new Sport2();
			sport.setUser(user);
			sport.setStartTime(startTime);
			sport.setEndTime(endTime);
			helper.getSport2Dao().create(sport);
		} else {
			// The existing record must have non-null start and end times, or these comparisons
			// throw NullPointerException.
			if (sport.getStartTime().after(startTime)) {
				sport.setStartTime(startTime);
			}
			
			if (sport.getEndTime().before(endTime)) {
				sport.setEndTime(endTime);
			}
			helper.getSport2Dao().update(sport);
		}
		return sport;
	}

}
