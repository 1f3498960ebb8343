/*
 * Loads one day's gains for the logged-in user and derives the page's figures from them: the used
 * total, the remaining allowance, a count by type and a date label. loadGains must run first.
 * Before it runs, or when no user is logged in, gains stays null and the getters return zero, null
 * or the default cap.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.GoldManager;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.iwan2.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GainSummary {
	
	private long usedGains;
	/**
	 * The daily cap is 85 until loadGains finds a gain and takes that gain's own cap.
	 */
	private long maxGain = 85;
	private Context context;
	
	public Date date;
	List<Gain> gains;
	
	public GainSummary(Context context, Date date) {
		this.context = context;
		this.date = date;
	}
	
	public void loadGains() {
		UserLoader loader = new UserLoader(context);
		User user = loader.loadUser();
		if (user == null)
			return;

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		CalendarUtils.truncateToDay(c);
		Date begTime = c.getTime();
		// Adding a day and subtracting a second gives 23:59:59 of the same day as the inclusive
		// end.
		c.add(Calendar.DATE, 1);
		c.add(Calendar.SECOND, -1);
		Date endTime = c.getTime();

		GainQueryTask task = new GainQueryTask(this, context, user, begTime, endTime);
		task.execute(new Void[0]);

		c.setTime(date);
		CalendarUtils.truncateToDay(c);
		GoldManager manager = new GoldManager(context);
		usedGains = manager.sumDailyGain(user, c);

		if (!gains.isEmpty())
			maxGain = gains.get(0).getMaxGain();
	}

	public long getUsedGains() {
		return usedGains;
	}
	
	public long getRemainingGains() {
		long dailyGain = 0;
		if (gains != null) {
			for (Gain gain : gains)
				if (!"04".equals(gain.getTypeCode()))
					dailyGain += gain.getCount();
		}
		
		// Type "04" gains don't count against the cap. With cap 85 and gains 01:30, 04:50 and
		// 02:10, the result is 85 - 40 = 45.
		return maxGain - dailyGain;
	}
	
	public int getCouponCount() {
		int count = 0;
		if (gains != null) {
			for (Gain gain : gains) {
				String type = gain.getTypeCode().substring(0, 2);
				// Compares the first two characters as strings, so "01" to "03" are counted while
				// "04" and above are not.
				if (type.compareTo("04") < 0)
					count++;
			}
		}
		return count;
	}
	
	public List<Gain> getGainList() {
		// Returns a new list, so the caller can change it without touching gains.
		List<Gain> list = null;
		if (gains != null) {
			list = new ArrayList<Gain>();
			for (Gain g : gains)
				list.add(g);
		}
		return list;
	}
	
	public String getDateText() {
		return new SimpleDateFormat("yyyy-MM-dd E").format(date);
	}
}
