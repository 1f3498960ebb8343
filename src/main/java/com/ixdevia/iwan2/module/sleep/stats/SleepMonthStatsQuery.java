/*
 * Runs a raw SQL aggregation over one user's sleep records within [startDate, endDate]. Records
 * are grouped by the local calendar day of each endTime, and each group is mapped through
 * SleepMonthStatMapper into a DailySleep list ordered by day. As a side effect, the user's
 * sleepAim setting, when present, is copied into the calling SleepRangeModel's aimHours, so that
 * field reflects the setting only after a query has run.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.SqliteDaoTemplate;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

//查询月睡眠统计
class SleepMonthStatsQuery extends SqliteDaoTemplate {
	final SleepRangeModel rangeModel;
	final Date startDate;
	final Date endDate;
	final User user;

	SleepMonthStatsQuery(SleepRangeModel rangeModel, Context context, Date startDate, Date endDate,
			User user) {
		super(context);
		this.rangeModel = rangeModel;
		this.startDate = startDate;
		this.endDate = endDate;
		this.user = user;
	}

	@Override
	protected Object run(Context context, DatabaseHelper helper, Object[] params)
			throws SQLException {
		return query(context, helper, (Void[]) params);
	}

	protected List<DailySleep> query(Context context, DatabaseHelper helper, Void... v1)
			throws SQLException {

		// date(endTime/1000,'unixepoch','localtime') turns the stored millis into a device-local
		// day, so 1 Jun 23:30 and 2 Jun 06:00 land in different groups. between is inclusive at
		// both ends.
		String sql = "select sum(totalDuration),date(endTime/1000,'unixepoch','localtime') mdate,startTime,endTime from " 
				+ Sleep.TABLE + " where endTime between ? and ? and user_id=? group by mdate order by mdate";
		
		SleepMonthStatMapper mapper = new SleepMonthStatMapper(this);
		// The two bounds go in as millisecond strings and the user id last, matching the three ?
		// placeholders in order.
		GenericRawResults<DailySleep> rawResult = helper.getSleepDao()
				.queryRaw(sql.toString(), mapper, "" + startDate.getTime(), "" + endDate.getTime(), user.getId());
		
		Other sleepAimSetting = new OtherStore(context)
				.findOther(user, Other.Type.sleepAim);
		if(sleepAimSetting != null){
			// The stored minutes are divided by 60 into the charts' hours, e.g. "480" gives 8.0. A
			// non-numeric value throws NumberFormatException.
			rangeModel.aimHours = Double.valueOf(sleepAimSetting.getValue()) / 60;
		}
		return rawResult.getResults();
	}
}
