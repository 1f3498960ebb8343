/*
 * Loads per-day step sums for the current user through DailySportQuery, which stores one
 * DailySteps for each local calendar day with records in [start, end), ordered by date, and then
 * averages them.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * My user sport average daily loader,<br/>
 * load daily sports information from db(sqlite), and calculate average step.
 */
public class DailySportLoader {

	private Context context;
	public Calendar[] range;
	private int averageSteps;
	List<DailySteps> dailySteps;

	public DailySportLoader(Context context, Date date) {
		this.context = context;

		// range[0] holds the given date and range[1] the date seven days earlier, so the 10th
		// gives the 3rd; loadDailySteps overwrites both, end first.
		range = new Calendar[] { Calendar.getInstance(), Calendar.getInstance() };
		range[0].setTime(date);
		range[1].setTime(range[0].getTime());
		range[1].add(Calendar.DAY_OF_MONTH, -7);
	}

	public List<DailySteps> loadDailySteps(Date start, Date end) {
		range[0].setTime(end);
		range[1].setTime(start);

		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		if (user == null)
			return null;

		DailySportQuery sql = new DailySportQuery(this, context, start, end, user);
		sql.execute(new Void[0]);

		// The guard avoids dividing by zero; integer division truncates, so 3000, 4000 and 5500
		// average to 4166.
		if (dailySteps.size() > 0) {
			int sum = 0;
			for (int i = 0; i < dailySteps.size(); i++) {
				sum += dailySteps.get(i).steps;
			}
			averageSteps = sum / dailySteps.size();
		}

		return dailySteps;
	}
}
