/*
 * Resolves the current user and runs a DailySleepQuery over a date range, casting the query's
 * untyped result to a list of DailySleep.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Loads per-day sleep totals for the current user. Each query also refreshes sleepAimHours as a
 * side effect.
 */
public class DailySleepProvider {
	
	/**
	 * Keeps 8.0 until a query finds a stored goal.
	 */
	public Double sleepAimHours = 8.0;
	public Calendar[] range;
	private Context context;
	
	public DailySleepProvider(Context context, Date lastDay) {
		this.context = context;
		// range[0] is lastDay and range[1] the date seven days earlier; loadDailySleeps replaces
		// both ends with its own arguments.
		range = new Calendar[] { Calendar.getInstance(), Calendar.getInstance() };
		range[0].setTime(lastDay);
		range[1].setTime(range[0].getTime());
		range[1].add(Calendar.DATE, -7);
	}
	
	public List<DailySleep> loadDailySleeps(Date firstDay, Date lastDay) {
		
		range[0].setTime(lastDay);
		range[1].setTime(firstDay);
		
		User user = new UserLoader(context).loadUser();
		// When no user is loaded, the result is null rather than an empty list.
		if (user == null)
			return null;
		DailySleepQuery query = new DailySleepQuery(this, context, firstDay, lastDay);
		return (List<DailySleep>) query.execute(new User[] { user });
	}
}
