/*
 * Finds a stored sleep of one user that overlaps a time range and returns it fully loaded. run
 * builds a raw SQL query over id, startTime and endTime and maps its rows through SleepRowMapper.
 * For the first row it reloads the whole Sleep by id; when there is no row it returns null.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import dolphin.tools.util.Logger2;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

class QuerySleepInRangeTask extends SqliteDaoTemplate<Void, Sleep> {
	
	final SleepUploader owner;
	final User user;
	final Date startDate;
	final Date endDate;

	QuerySleepInRangeTask(SleepUploader owner, Context context, User user, Date startDate, Date endDate) {
		super(context);
		this.owner = owner;
		this.user = user;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	protected Sleep run(Context context,
			DatabaseHelper dbHelper, Void... params) throws SQLException {
		// Uses minute-precision local text. The SQL renders the stored millisecond times in the
		// same pattern and the local zone, and because this pattern sorts in time order as text,
		// BETWEEN on the strings compares moments.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 查询id
		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append("id");
		sb.append(",");
		sb.append("startTime");
		sb.append(",");
		sb.append("endTime");
		sb.append(" from ");
		sb.append(Sleep.TABLE);
		sb.append(" where ");
		sb.append("user_id");
		sb.append(" = ? and (");
		sb.append("(strftime('%Y-%m-%d %H:%M',");
		sb.append("endTime");
		// A sleep matches if its end falls inside the range, or if the range end falls inside the
		// sleep. A sleep that starts before the range and ends after it matches by the second
		// test.
		sb.append("/1000,'unixepoch','localtime') between ? and ?) or (? between strftime('%Y-%m-%d %H:%M',");
		sb.append("startTime");
		sb.append("/1000,'unixepoch','localtime') and strftime('%Y-%m-%d %H:%M',");
		sb.append("endTime");
		sb.append("/1000,'unixepoch','localtime')))");
		
		Logger2.e("getSleepByRange = " + sb);
		// 取第一条结果
		Dao<Sleep, Integer> sleepDao = dbHelper.getSleepDao();
		// The parameters fill the four placeholders in order: user id, range start, range end, and
		// range end again for the second test.
		GenericRawResults<?> results = sleepDao.queryRaw(sb.toString(), 
				new SleepRowMapper(this), user.getId(),
				sdf.format(new Date(startDate.getTime())),
				sdf.format(new Date(endDate.getTime())),
				sdf.format(new Date(endDate.getTime())));
		try {
			// run returns on the first row. The query has no ORDER BY, so when several sleeps
			// overlap, SQLite's row order decides which one is taken.
			for(Object item : results) {
				return sleepDao.queryForId(((Sleep) item).getId());
			}
		} finally {
			// The raw results are closed on every exit, including the early return. A failure to
			// close is only logged.
			try {
				results.close();
			} catch (Exception e) {
				Logger2.e("close raw results failed: " + e);
			}
		}
		return null;
	}
}
