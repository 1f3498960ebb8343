/*
 * Fetches one user's gains for a date window, sorted by time ascending, and writes the list
 * straight into the owning GainSummary's gains field; run returns null. GainSummary.loadGains
 * builds this task with the day's start and end.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;

class GainQueryTask extends SqliteDaoTemplate {
	final Date end;
	final Date start;
	final GainSummary summary;
	final User user ;
	GainQueryTask(GainSummary summary, Context context,User user, Date start,Date end) {
		super(context);this.summary=summary;this.user=user;this.start=start;this.end=end;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] os) throws SQLException {
		return queryGains(context, helper, (Void[])os);
	}

	protected Void queryGains(Context context, DatabaseHelper helper, Void... arg0) throws SQLException {
		Dao<Gain, Integer> dao = helper.getGainDao();

		// between in SQL includes both ends, so end must be the last instant of the window, such
		// as 23:59:59.
		summary.gains = dao
				.queryBuilder()
				.orderBy("time", true)
				.where()
				.eq("user_id", user.getId())
				.and()
				.between("date", start,end)
				.query();
		 
		return null;
	}
}
