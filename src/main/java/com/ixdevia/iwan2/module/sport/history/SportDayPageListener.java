/*
 * Turns a selected page back into its day, dateRange[0] plus position days, and hands it to
 * SportActivity.setSelectedDate. showGuideIfNeeded runs after that, then the base listener.
 */
package com.ixdevia.iwan2.module.sport.history;

import android.support.v4.view.ViewPager;

import com.ixdevia.iwan2.module.sport.SportActivity;

import java.util.Calendar;

class SportDayPageListener extends ViewPager.SimpleOnPageChangeListener {

	final SportDayFragment fragment;
	SportDayPageListener(SportDayFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fragment.dateRange[0]);
		calendar.add(Calendar.DAY_OF_MONTH, position);
		((SportActivity) fragment.activity).setSelectedDate(calendar.getTime());
		fragment.showGuideIfNeeded();
		super.onPageSelected(position);
	}
}
