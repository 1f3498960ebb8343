/*
 * Averages a user's daily sleep totals per calendar month in one nested raw query and maps the
 * rows with MonthlySleepRowMapper. It then copies the stored sleep goal, in hours, onto the owning
 * provider.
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
import java.util.List;

class MonthlySleepQuery extends SqliteDaoTemplate {
	final MonthlySleepProvider owner;

	MonthlySleepQuery(MonthlySleepProvider owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] args) throws SQLException {
		return queryMonthlySleeps(context, helper, (User[]) args);
	}

	protected List<MonthlySleep> queryMonthlySleeps(Context context, DatabaseHelper helper,
			User... users) throws SQLException {
		// The inner select sums each local day, and the outer one averages those day sums per
		// strftime('%Y%m') month, so days without records do not count: totals of 420 and 480 in
		// one month give 450.0. The outer mdate is a bare column, holding one day of that month.
		String sql = "select avg(duration),mdate from (select sum(totalDuration) duration,date(endTime/1000,'unixepoch','localtime') mdate from "
				+ Sleep.TABLE
				+ " s where user_id=? group by mdate) group by strftime('%Y%m',mdate) order by mdate";
		
		Dao<Sleep, Integer> dao = helper.getSleepDao();
		GenericRawResults<MonthlySleep> res = dao.queryRaw(sql, new MonthlySleepRowMapper(this),
				users[0].getId());
		
		Other other = new OtherStore(context).findOther(users[0], Other.Type.sleepAim);
		if(other != null){
			// Same conversion as the daily query: a stored "480" (minutes) gives 8.0 hours.
			owner.sleepAimHours = Double.valueOf(other.getValue())/60;
		}
		
		return res.getResults();
	}
}
