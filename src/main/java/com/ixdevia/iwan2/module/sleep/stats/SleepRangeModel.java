/*
 * Holds a date range and the sleep aim used by the range charts, and loads per-day sleep totals
 * for that range. The constructor sets calendars to the given date and to 30 days earlier.
 * querySleepRange overwrites both with the requested bounds and returns null when no user is
 * logged in. Otherwise it runs SleepMonthStatsQuery, which may also update aimHours.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepRangeModel {

	private Context context;
	/**
	 * In hours, as the charts plot: defaults to 8; SleepMonthStatsQuery replaces it when the user
	 * has a sleep aim setting.
	 */
	public Double aimHours = 8.0;
	/**
	 * Index 0 holds the end of the range and index 1 the start, the reverse of querySleepRange's
	 * argument order.
	 */
	public Calendar[] calendars;

	
	public SleepRangeModel(Context context, Date date) {
		this.context = context;
		calendars = new Calendar[] {
				Calendar.getInstance(),
				Calendar.getInstance()
		};
		calendars[0].setTime(date);
		calendars[1].setTime(calendars[0].getTime());
		calendars[1].add(Calendar.DAY_OF_MONTH, -30);
	}

	public List<DailySleep> querySleepRange(Date from, Date to) {
		List<DailySleep> results = null;
		// The bounds are stored before the login check, so they change even when the method
		// returns null.
		calendars[0].setTime(to);
		calendars[1].setTime(from);		
		
		// 是否已登录
		final User user = new UserLoader(context).loadUser();
		if (user == null) {
			return results;
		}

		SleepMonthStatsQuery model = new SleepMonthStatsQuery(this, context, from, to, user);
		results = (List<DailySleep>) model.execute(new Void[0]);	

		return results;
	}

}
