package com.ixdevia.iwan2.module.sleep.fragment;

import android.support.v4.view.ViewPager;

import com.ixdevia.iwan2.module.sleep.SleepActivity;

import java.util.Calendar;

/**
 * Keeps the activity's date on the day page swiped to, so the landscape charts open on it.
 */
class SleepPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SleepDatePagerFragment fragment;

	SleepPageChangeListener(SleepDatePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		Calendar day = Calendar.getInstance();
		day.setTime(fragment.dateRange[0]);
		day.add(Calendar.DATE, position);
		((SleepActivity) fragment.activity).setStartDate(day.getTime());
	}
}
