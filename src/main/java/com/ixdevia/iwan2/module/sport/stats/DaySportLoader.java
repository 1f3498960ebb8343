/*
 * Loads one day of sport records for the stored user, from date up to the same time on the next
 * day. load resets the list and total, then runs DaySportQuery. That query's row mapper adds each
 * slot's steps to totalSteps, and the query appends the rows to sports. getStepsLabel and
 * getSports show the state left by the last load.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaySportLoader {
	public Date date;
	int totalSteps;
	List<Sport> sports;
	private Context context;

	public DaySportLoader(Context context, Date date) {
		this.date = date;
		this.context = context;
	}

	public void load() {
		// The reset is required because DaySportRowMapper only adds to totalSteps.
		totalSteps = 0;
		sports = new ArrayList<Sport>();

		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		// With no user, no query runs: sports stays empty and totalSteps stays 0.
		if (user != null) {
			Calendar end = Calendar.getInstance();
			end.setTime(date);
			end.add(Calendar.DAY_OF_MONTH, 1);

			new DaySportQuery(this, context, user, end).execute(new Void[0]);
		}
	}

	public String formatDate() {
		// Formats as year-month-day plus the abbreviated weekday, in the default locale.
		return new SimpleDateFormat("yyyy-MM-dd E").format(date);
	}

	public String getStepsLabel() {
		return context.getString(R.string.sport_steps) + totalSteps;
	}

	public List<Sport> getSports() {
		return sports;
	}

}
