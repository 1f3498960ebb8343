/*
 * Holds one week's date range and answers per-day questions for the week strip: whether a day's
 * count reached the threshold and whether it had a login event, each through a database task.
 * DayPagerAdapter creates one per week, calls load, and asks isInSameWeek to decide when a new one
 * is needed.
 */
package com.ixdevia.iwan2.module.money;

import android.content.Context;

import com.ixdevia.iwan2.common.db.entity.Gain;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.AccountPrefs;
import com.ixdevia.iwan2.common.server.Credentials;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GainRangeInfo {
	private Context context;
	/**
	 * Start and end of the week. It is null before load, and isInSameWeek then never matches.
	 */
	public Date range[];
	public void load(Context context,Date[] range) {
		this.context = context;
		this.range = range;
		AccountPrefs ap =new AccountPrefs(context);
		Credentials credentials=ap.loadCredentials();
		if(credentials!=null){
		UserLookupTask task = new UserLookupTask(this, context);
		task.execute(new Credentials[]{credentials});
		}
	}
	

	String getRangeText() {
		SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
		return sdf.format(range[0]) + " ~ " + sdf.format(range[1]);
	}

	boolean isInSameWeek(Date date){
		if(range == null) return false;
		Calendar c0 = Calendar.getInstance();
		c0.setTime(range[0]);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		// Both dates are moved back to the first day of their week. With Sunday first (1) and a
		// Wednesday (4), (4-1+7)%7 = 3, so it steps back three days to Sunday; an equal year and
		// day of year then mean the same week.
		c0.add(Calendar.DAY_OF_YEAR, -((c0.get(Calendar.DAY_OF_WEEK) - c0.getFirstDayOfWeek() + 7) % 7));
		c1.add(Calendar.DAY_OF_YEAR, -((c1.get(Calendar.DAY_OF_WEEK) - c1.getFirstDayOfWeek() + 7) % 7));
		return c0.get(Calendar.YEAR) == c1.get(Calendar.YEAR) 
				&& c0.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR);
	}
	
	public boolean hasEnoughGains(User user, Date begTime, Date endTime) {
		Integer count = (Integer)new DailyCountTask(this, context, user, begTime, endTime).execute(new Void[0]);
		// A null count is treated as zero, so that day fails the 10000 threshold.
		if(count == null) count = 0;
		return count >= 10000 ;
	}
	
	public boolean hasLoginEvent(User user, Date begTime, Date endTime) {
		@SuppressWarnings("unchecked")
		List<Gain> gains = (List<Gain>)new DailyGainTask(this, context, user, begTime, endTime).execute(new Void[0]);
		if(gains != null){
			// Any gain whose event code starts with "020100" counts as a login for that day.
			for(Gain g : gains)
				if(g.getEventCode().startsWith("020100")) return true;
		}
		return false;
			
	}
}
