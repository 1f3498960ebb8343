/*
 * Forwards each page selection in the day pager to SleepChartFragment.updateHeader, so the title
 * and summary follow the visible day.
 */
package com.ixdevia.iwan2.module.sleep.fragment;

import android.support.v4.view.ViewPager;

class ChartPageListener extends ViewPager.SimpleOnPageChangeListener {
	final SleepChartFragment fragment;

	ChartPageListener(SleepChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.updateHeader(position);
		
		super.onPageSelected(position);
	}

}
