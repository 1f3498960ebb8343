/*
 * Builds a query that sums the duration of each state for one sleep and runs it through
 * QuerySleepStatesTask. The results are returned still open, so the caller must close them.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.j256.ormlite.dao.GenericRawResults;

/** 睡眠质量统计查询 **/
public class SleepStateStatsLoader {
	private Context context;

	public SleepStateStatsLoader(Context context) {
		this.context = context;
	}

	/**
	 * 统计睡眠质量
	 * @param sleep 需要统计的睡眠
	 */
	public GenericRawResults<SleepStateStat> querySleepStates(Sleep sleep) {
		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append("(sum(");
		sb.append("endTime");
		sb.append("-");
		sb.append("startTime");
		// The summed milliseconds are divided by 60000. With integer columns the division
		// truncates: segments of 1,800,000 and 900,000 ms give 45 minutes, and any leftover
		// seconds are dropped.
		sb.append("))/60000");
		sb.append(",");
		sb.append("state");
		sb.append(" from ");
		sb.append(SleepState.TABLE);
		sb.append(" where ");
		sb.append("sleep_id");
		sb.append(" = '").append(sleep.getId());
		sb.append("' group by ");
		sb.append("state");
		
		return new QuerySleepStatesTask(this, context).execute(sb.toString());
	}
}
