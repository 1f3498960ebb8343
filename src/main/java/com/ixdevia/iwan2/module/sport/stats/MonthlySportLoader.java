/*
 * Loads the current user's monthly step figures through MonthlySportQuery, ordered by date. Each
 * month's value is the average of its daily step sums over the days that have records, rounded to
 * an int, and the loader averages those months.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * My user sport average monthly loader,<br/>
 * load monthly sports information from db(sqlite), and calculate average step.
 */
public class MonthlySportLoader {

	private Context context;
	public Calendar[] range;
	private int averageSteps;
	private String userId;
	List<DailySteps> monthlySteps;

	public MonthlySportLoader(Context context, Date date) {
		this.context = context;

		// range[0] is the given date and range[1] the same date one year earlier.
		range = new Calendar[] { Calendar.getInstance(), Calendar.getInstance() };
		range[0].setTime(date);
		range[1].setTime(range[0].getTime());
		range[1].add(Calendar.YEAR, -1);
	}

	public List<DailySteps> loadMonthlySteps() {
		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		if (user == null)
			return null;

		MonthlySportQuery sql = new MonthlySportQuery(this, context);
		sql.execute(new String[] { user.getId() });

		// Months at 6000 and 7001 give a truncated average of 6500; an empty result leaves
		// averageSteps unchanged.
		if (monthlySteps.size() > 0) {
			int sum = 0;
			for (int i = 0; i < monthlySteps.size(); i++) {
				sum += monthlySteps.get(i).steps;
			}
			averageSteps = sum / monthlySteps.size();
		}

		return monthlySteps;
	}

	public String getUserId() {
		return this.userId;
	}
}
