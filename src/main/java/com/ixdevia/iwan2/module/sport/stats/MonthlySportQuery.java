package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;

/**
 * Database task that loads the average daily step sum per month of a user and
 * hands it to the owning loader.
 */
class MonthlySportQuery extends SqliteDaoTemplate {

	final MonthlySportLoader owner;

	/**
	 * Create a sport query with specified owner and context.
	 */
	MonthlySportQuery(MonthlySportLoader owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/*
	 * @see com.ixdevia.iwan2.common.db.SqliteDaoTemplate#run(android.content.
	 * Context, com.ixdevia.iwan2.common.db.DatabaseHelper, java.lang.Object[])
	 */
	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params) throws SQLException {
		// The loader passes a String array whose only element is the user id.
		return queryMonthlySteps(context, helper, (String[]) params);
	}

	/**
	 * Load monthly sport information; the first parameter is the user id.
	 */
	protected Void queryMonthlySteps(Context context, DatabaseHelper helper, String... user) throws SQLException {
		StringBuilder builder = new StringBuilder();

		// The inner query sums steps per local day, and the outer query averages those sums per
		// month. Only days with records count, e.g. three days of 6000, 8000 and 10000 give 8000
		// whatever the month's length.
		builder.append("select avg(stepsum),mdate from ");
		builder.append("(select sum(stepCount) stepsum, date(startTime/1000,'unixepoch','localtime') mdate from ").append(Sport.TABLE).append(" where ");
		// Grouping by year and month merges days of the same month. The outer mdate is one day
		// within that month, so only its year and month are meaningful.
		builder.append(" user_id=? group by mdate) group by strftime('%Y%m',mdate)");
		builder.append(" order by mdate");

		// There is no time filter, so every record of the user is read.
		GenericRawResults res = helper.getSportDao().queryRaw(builder.toString(), new MonthlySportRowMapper(this), user[0]);
		owner.monthlySteps = res.getResults();
		return null;
	}
}
