/*
 * Loads the current user's longest sleep record that ends on a given day and turns it into display
 * strings. querySleep has to run first: it loads the user, runs SleepDayQuery for end times from
 * date up to one day later, and then fills the score, the per-state minutes and the deep-sleep
 * percent. The get...Text methods only format those fields. Before a successful query they show
 * zero durations, 0% and a score of 0, while getDateText depends only on date.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SleepStateStat;
import com.ixdevia.iwan2.common.server.SleepStateStatsLoader;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepDayData {
	private int deepDuration;
	private int lightDuration;
	private int dreamDuration;
	/**
	 * Summed over the wake and insleep rows, while every other stage takes the minutes of its
	 * single row.
	 */
	private int awakeDuration = 0;
	private int percent;
	private float score;

	private Context context;
	public Sleep sleep;
	/**
	 * Used as the inclusive lower bound of the query, so any time of day in it moves the start of
	 * the window.
	 */
	public Date date;

	public SleepDayData(Context context, Date date) {
		this.context = context;
		this.date = date;
	}

	/**
	 * Returns null when there is no user or no record. Otherwise it fills score, durations and
	 * percent as a side effect. percent is integer division of deepDuration by total, e.g. 200 *
	 * 100 / 480 = 41; a null or zero total gives 0.
	 */
	public Sleep querySleep() {
		Sleep result = null;
		User user = new UserLoader(context).loadUser();
		if (user == null) {// 未登录
			return result;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Exclusive upper bound one calendar day later, with month ends handled by Calendar, e.g.
		// 31 Jan becomes 1 Feb.
		calendar.add(Calendar.DAY_OF_MONTH, 1);

		SleepDayQuery query = new SleepDayQuery(this, context, user, calendar);
		// The value returned by execute is cast to Sleep, and null means no record matched.
		sleep = (Sleep) query.execute(new Void[0]);

		if (sleep == null) {
			return result;
		}

		result = sleep;

		score = sleep.getScore() == null ? 0 : sleep.getScore().floatValue();

		// 统计各状态时长
		SleepStateStatsLoader loader = new SleepStateStatsLoader(context);
		Iterable<SleepStateStat> stats = loader.querySleepStates(sleep);
		for (SleepStateStat stat : stats) {
			// valueOf throws IllegalArgumentException for a state name outside SleepState.State,
			// and any enum constant not listed here is ignored.
			switch (SleepState.State.valueOf(stat.state)) {
			case shallow:
				lightDuration = stat.minutes;
				break;
			case deep:
				deepDuration = stat.minutes;
				break;
			case dream:
				dreamDuration = stat.minutes;
				break;
			case wake:
			case insleep:
				awakeDuration += stat.minutes;
				break;
			}
		}

		// 计算深睡占比
		percent = sleep.getTotalDuration() == null || sleep.getTotalDuration() == 0 ? 0
				: deepDuration * 100 / sleep.getTotalDuration();

		return result;

	}

	// 返回睡眠时间日期，例如：2014-07-08 周二
	public String getDateText() {
		// Creates a new formatter on each call, using the device's default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E");
		return sdf.format(date);
	}

	// 返回睡眠总时长
	public String getTotalText() {
		// With no record this shows 00h00', and a null total is formatted as 0 minutes.
		return context.getString(R.string.text_sleep_duration)
				+ (sleep == null ? "00h00'" : CalendarUtils.formatDuration(sleep
						.getTotalDuration() == null ? 0 : sleep
						.getTotalDuration()));
	}

	// 返回深睡(deep)时长
	public String getDeepText() {
		return context.getString(R.string.text_sleep_deep) + ":"
				+ CalendarUtils.formatDuration(deepDuration);
	}

	// 返回浅睡(shallow)时长
	public String getLightText() {
		return context.getString(R.string.text_sleep_light) + ":"
				+ CalendarUtils.formatDuration(lightDuration);
	}

	// 返回梦境时长
	public String getDreamText() {
		return context.getString(R.string.text_sleep_dream) + ":"
				+ CalendarUtils.formatDuration(dreamDuration);
	}

	// 返回清醒与入睡时长
	public String getAwakeText() {
		return context.getString(R.string.text_sleep_awake) + ":"
				+ CalendarUtils.formatDuration(awakeDuration);
	}

	// 返回深睡占比，例如：46%
	public String getPercentText() {
		return percent + "%";
	}

	// 返回睡眠分数
	public String getScoreText() {
		// Pattern 0 rounds to a whole number using DecimalFormat's default half-even rounding,
		// e.g. 72.5 shows 72 and 73.5 shows 74.
		String format = "0";
		DecimalFormat df = new DecimalFormat(format);

		return df.format(score) + context.getString(R.string.text_sleep_score);
	}

}
