/*
 * Supplies the day pager with one SleepDayView per day, pageCount days from fragment.range[0].
 * Views taken out by destroyItem are cleared and kept in pageViews, and instantiateItem reuses the
 * most recently stored one before making a new view. Each page is tagged with its position, which
 * updateHeader relies on to find the visible page.
 */
package com.ixdevia.iwan2.module.sleep.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.module.sleep.SleepActivity;
import com.ixdevia.iwan2.module.sleep.ui.SleepDayView;

import java.util.Calendar;
import java.util.Vector;

class SleepPagerAdapter extends PagerAdapter {
	public int pageCount;
	final SleepChartFragment fragment;
	/**
	 * Pool of cleared pages, taken from the end.
	 */
	Vector<SleepDayView> pageViews = new Vector<SleepDayView>();

	public SleepPagerAdapter(SleepChartFragment fragment, int pageCount) {
		this.fragment = fragment;
		this.pageCount = pageCount;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		SleepDayView view = (SleepDayView) object;
		container.removeView(view);
		// Clears the page before pooling it, so a reused view does not show the old day.
		view.clear2();
		pageViews.add(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SleepDayView view;
		if (pageViews.size() > 0) {
			view = pageViews.get(pageViews.size() - 1);
			pageViews.remove(view);
		} else {
			view = new SleepDayView((SleepActivity) fragment.activity);
		}
		// updateHeader casts this tag to Integer, so it must be set on every page.
		view.setTag(position);
		Calendar day = Calendar.getInstance();
		day.setTime(fragment.range[0]);
		// Example: with range[0] on Mar 1, position 4 shows Mar 5.
		day.add(Calendar.DATE, position);
		
		try {
			view.showDate(day.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		container.addView(view);

		// Fills the header once, for the first page shown, because updateHeader ran before any
		// page existed.
		if (fragment.pendingInit && fragment.currentPage == position) {
			fragment.pendingInit = false;
			fragment.views.titleText.setText(view.getServer().getDateText());
			fragment.views.summaryText.setText(view.getServer().getTotalText());
		}
		return view;
	}

}
