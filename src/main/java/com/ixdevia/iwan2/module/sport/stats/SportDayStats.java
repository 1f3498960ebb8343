/*
 * Holds one day's step, active-step, distance and calorie totals, plus goals that the caller sets,
 * and formats them for display. load resets the totals and runs DayStepsQuery over date to the
 * next day. That query's DayRowMapper adds into totalSteps, activeSteps and distance, and calories
 * are then derived from totalSteps and the user's weight and height. The goal fields are never set
 * here, so the percent getters depend on the caller assigning them.
 */
package com.ixdevia.iwan2.module.sport.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Sport;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportDayStats {
	public Date date;
	private Context context;
	public int stepGoal;
	public int distanceGoal;
	public int totalSteps;
	public int activeSteps;
	public int activeGoal;
	public int calories;
	public int calorieGoal;
	public int distance;
	private List<Sport> sports;
	/**
	 * dayStart and dayEnd are only exposed through getters; load uses date and date plus one day,
	 * not these bounds.
	 */
	private Date dayStart;
	private Date dayEnd;

	/**
	 * dayStart is 00:00 and dayEnd is 23:59 of date. Seconds and milliseconds are cleared for
	 * dayStart and set to their maximum for dayEnd, so 10:15:30 gives 00:00:00 and 23:59:59.999.
	 */
	public SportDayStats(Context context, Date date) {
		this.context = context;
		this.date = date;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		dayStart = cal.getTime();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		dayEnd = cal.getTime();
	}

	public void load() {
		// The reset is needed because DayRowMapper only adds to these fields.
		totalSteps = 0;
		activeSteps = 0;
		calories = 0;
		distance = 0;
		sports = new ArrayList<Sport>();

		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		if (user != null) {
			Calendar end = Calendar.getInstance();
			end.setTime(date);
			end.add(Calendar.DAY_OF_MONTH, 1);

			@SuppressWarnings("unchecked")
			List<Sport> result = (List<Sport>) new DayStepsQuery(this, context,
					user, end).execute(new Void[0]);
			if (result != null)
				sports.addAll(result);
			// Calories come from total steps alone: steps become distance, and distance becomes
			// kCal through SportGoal.calorieFor, with zero weight or height replaced by defaults.
			calories = SportGoal
					.calorieFor(Double.valueOf(user.getWeight()), Integer
							.valueOf(user.getHeight()), totalSteps);
		}
	}

	public List<Sport> getSports() {
		return sports;
	}

	public String formatDate() {
		return new SimpleDateFormat("yyyy-MM-dd E").format(date);
	}

	public int getStepsPercent() {
		// Integer division, so 7500 steps with a goal of 10000 gives 75; stepGoal has to be set to
		// a nonzero value first.
		return totalSteps * 100 / stepGoal;
	}

	public int getActivePercent() {
		// activeGoal has to be set to a nonzero value first; values are truncated, so 999 of 1000
		// gives 99.
		return activeSteps * 100 / activeGoal;
	}

	public int getCaloriePercent() {
		return calories * 100 / calorieGoal;
	}

	public int getDistancePercent() {
		return distance * 100 / distanceGoal;
	}

	public String getDistanceKm() {
		// Metres to kilometres without rounding: 2345 gives "2.345".
		double dis = distance / 1000.0;
		return dis + "";
	}

	public String getDistanceText() {
		DecimalFormat df = new DecimalFormat("0.00");
		// This formats the goal, not the walked distance: a distanceGoal of 8333 gives "8.33".
		double dis = distanceGoal / 1000.0;
		String distanceTxt = df.format(dis);
		return distanceTxt;
	}

	public String getTotalStepsText() {
		return totalSteps + "";
	}

	public String getActiveStepsText() {
		return activeSteps + "";
	}

	public String getCaloriesText() {
		return calories + "";
	}

	public String getCalorieGoalText() {
		return calorieGoal + "";
	}

	public Date getDayStart() {
		return dayStart;
	}

	public Date getDayEnd() {
		return dayEnd;
	}

}
