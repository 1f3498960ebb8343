/*
 * Resolves the current user and runs a MonthlySleepQuery over all of that user's records, casting
 * the untyped result to a list of MonthlySleep.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthlySleepProvider {
	
	public Double sleepAimHours = 8.0;
	public Calendar[] range;
	private Context context;
	
	public MonthlySleepProvider(Context context, Date lastDay) {
		this.context = context;
		range = new Calendar[] { Calendar.getInstance(), Calendar.getInstance() };
		// range[0] is lastDay and range[1] the same date one year earlier.
		range[0].setTime(lastDay);
		range[1].setTime(range[0].getTime());
		range[1].add(Calendar.YEAR, -1);
	}
	
	public List<MonthlySleep> loadMonthlySleeps() {
		User user = new UserLoader(context).loadUser();
		// When no user is loaded, the result is null rather than an empty list.
		if (user == null)
			return null;
		MonthlySleepQuery query = new MonthlySleepQuery(this, context);
		return (List<MonthlySleep>) query.execute(new User[] { user });
	}
}
