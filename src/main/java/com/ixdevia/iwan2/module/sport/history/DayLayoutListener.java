/*
 * Shows the first-use guide for a day page once that page's layout changes. This happens only when
 * the page's steps text is not "0" and its date equals the Date stored under "key1" in the
 * activity's extras.
 */
package com.ixdevia.iwan2.module.sport.history;

import com.ixdevia.iwan2.module.sport.SportActivity;
import com.ixdevia.iwan2.module.sport.chart.DayChangeListener;

import java.util.Calendar;
import java.util.Date;

class DayLayoutListener implements DayChangeListener {
	final SportPagerAdapter adapter;
	final String dateKey;
	final Calendar date;

	DayLayoutListener(SportPagerAdapter adapter, String dateKey, Calendar date) {
		this.adapter = adapter;
		this.dateKey = dateKey;
		this.date = date;
	}

	@Override
	public void onLayoutChanged() {
		if (!(dateKey.equals("0"))){
			Date selectedDate = (Date) ((SportActivity) adapter.owner.activity).extras
					.getSerializable("key1");
			// compareTo returns 0 only for equal milliseconds, so the stored Date must equal
			// dateRange[0] plus the page offset exactly, time of day included.
			if ((date.getTime().compareTo(selectedDate)) == 0)
				adapter.owner.showGuideIfNeeded();
		}
		
	}
	
	 
}
