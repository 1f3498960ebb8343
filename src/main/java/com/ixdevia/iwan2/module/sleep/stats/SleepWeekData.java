/*
 * Lists all of the current user's sleep records that end on one day as display items, and keeps
 * the longest one as the default record for the summary texts. querySleepList runs SleepWeekQuery
 * for end times from date up to one day later and builds a SleepItem per record with duration,
 * time range and per-state texts. It drops items whose state minutes add up to 0. Every getter
 * except getDateText reads sleep, so it needs an earlier querySleepList that found at least one
 * record.
 */
package com.ixdevia.iwan2.module.sleep.stats;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Sleep;
import com.ixdevia.iwan2.common.db.entity.SleepState;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.SleepStateStat;
import com.ixdevia.iwan2.common.server.SleepStateStatsLoader;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.module.sleep.adapter.SleepItem;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepWeekData {

	private Context context;
	public Sleep sleep;
	public Date date;

	public SleepWeekData(Context context, Date date) {
		this.context = context;
		this.date = date;
	}

	// 返回睡眠时间日期，例如：2014-07-08 周二
	public String getDateText() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd E");
		return sdf.format(date);
	}

	public ArrayList<SleepItem> querySleepList() {
		ArrayList<SleepItem> result = new ArrayList<SleepItem>();
		
		User user = new UserLoader(context).loadUser();
		if(user == null){
			return result;
		}
		
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Exclusive upper bound of the one-day window.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		
		List<Sleep> dbList = (List<Sleep>) new SleepWeekQuery(this, context, calendar, user).execute(new Void[0]);

		// Rows arrive with the latest end time first, and the items keep that order.
		for (Sleep temSleep : dbList) {

			// 将总时长最长的睡眠设为默认睡眠
			if (sleep == null
					|| (sleep.getTotalDuration() == null ? 0 : sleep
							.getTotalDuration()) < (temSleep.getTotalDuration() == null ? 0
							: temSleep.getTotalDuration())) {
				sleep = temSleep;
			}

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			SleepItem sleepItem = new SleepItem();
			// Added before its texts are filled and removed further down if its states total 0. A
			// stage with no row leaves that field as SleepItem sets it.
			result.add(sleepItem);

			sleepItem.durationText = CalendarUtils
					.formatDuration(temSleep.getTotalDuration() == null ? 0 : temSleep.getTotalDuration());
			sleepItem.timeRangeText = sdf.format(temSleep.getStartTime()) + "~"
					+ sdf.format(temSleep.getEndTime());

			// 统计各状态时长
			int awakeDuration = 0;
			// Sums every state row's minutes for the empty check only, independent of the record's
			// stored totalDuration.
			int totalDuration = 0;
			SleepStateStatsLoader loader = new SleepStateStatsLoader(context);
			Iterable<SleepStateStat> stats = loader.querySleepStates(temSleep);
			for (SleepStateStat stat : stats) {
				totalDuration += stat.minutes == null ? 0 : stat.minutes;
				String durationText =  CalendarUtils.formatDuration(stat.minutes == null ? 0 : stat.minutes);
				// valueOf throws IllegalArgumentException for a name outside SleepState.State.
				switch (SleepState.State.valueOf(stat.state)) {
				case shallow:
					sleepItem.shallowText = durationText;
					break;
				case deep:
					sleepItem.deepText = durationText;
					break;
				case dream:
					sleepItem.dreamText = durationText;
					break;
				case wake:
				case insleep:
					awakeDuration += stat.minutes == null ? 0 : stat.minutes;
					break;
				}
			}
			sleepItem.awakeText = CalendarUtils.formatDuration(awakeDuration);

			// 各状态时长合计为0的记录不显示
			if(totalDuration == 0) {
				// Example: a record whose state rows sum to 0 minutes is not listed, though it may
				// still have been chosen as sleep above.
				result.remove(sleepItem);
			}

		}
		return result;

	}

	// 返回睡眠总时长
	public String getTotalText() {
		return CalendarUtils.formatDuration(sleep.getTotalDuration());
	}

	// 返回睡眠分数，例如：59
	public String getScoreText() {
		String format = "0";
		final DecimalFormat df = new DecimalFormat(format);
		// Rounded to a whole number with half-even rounding.
		return df.format(sleep.getScore());
	}

	// 返回睡眠开始时间，例如：22:45
	public String getStartText() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(sleep.getStartTime());
	}

	// 返回睡眠结束时间，例如：06:43
	public String getEndText() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(sleep.getEndTime());
	}
}
