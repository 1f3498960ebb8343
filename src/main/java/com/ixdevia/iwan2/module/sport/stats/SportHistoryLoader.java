/*
 * Loads per-day step totals for the stored user over a date range. loadHistory records the range,
 * runs HistoryStepsQuery, which stores its rows in days, logs them as JSON and returns that list.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.util.LogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportHistoryLoader {
	/**
	 * range[0] holds the later bound and range[1] the earlier one.
	 */
	public Calendar[] range = { Calendar.getInstance(), Calendar.getInstance() };
	private Context context;
	List<DailySteps> days;

	public SportHistoryLoader(Context context, Date date) {
		range[0].setTime(date);
		range[1].setTime(range[0].getTime());
		// Before any loadHistory call, the range is the given date and 30 days before it.
		range[1].add(Calendar.DAY_OF_MONTH, -30);
		this.context = context;
	}

	public List<DailySteps> loadHistory(Date start, Date end) {
		range[0].setTime(end);
		range[1].setTime(start);

		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		// With no user, null is returned and days keeps whatever a previous call left.
		if (user == null)
			return null;
		new HistoryStepsQuery(this, context, start, end, user).execute(new Void[0]);
		LogUtils.log(JSON.toJSONString(days),LogUtils.getCallerInfo());
		return days;
	}
}
