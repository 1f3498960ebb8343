/*
 * Shows one SportDetailView page per calendar day in a ViewPager and opens on the "key1" date from
 * the activity extras. The range is the stored activity date range, widened to include that date.
 * SportDayPageListener reports each newly selected day to SportActivity and calls
 * showGuideIfNeeded. onDestroyView1 releases both the pager's attached pages and those still
 * reachable through the adapter's recycleQueue, then drops the adapter and pager.
 */
package com.ixdevia.iwan2.module.sport.history;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.server.ActivityDateRange;
import com.ixdevia.iwan2.module.sport.SportActivity;
import com.ixdevia.iwan2.module.sport.chart.SportDetailView;
import com.ixdevia.iwan2.module.sport.stats.SportGoal;
import com.ixdevia.iwan2.util.AppPrefs;
import com.ixdevia.iwan2.util.LogUtils;

import java.lang.ref.Reference;
import java.util.Date;

@SuppressWarnings("deprecation")
public class SportDayFragment extends BaseFragment {
	BaseMatteActivity activity;
	private ViewPager pager;
	private SportGoal dataCache;
	private SportPagerAdapter adapter;
	Date[] dateRange;
	@Override
	public View onCreateView1(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseMatteActivity) this.getActivity();
		Date selectedDate = (Date) ((SportActivity) activity).extras.getSerializable("key1");
		View view = inflater.inflate(R.layout.sport_day_fragment, null);
		pager = (ViewPager) view.findViewById(R.id.sport_day_view_pager);
		pager.setOnPageChangeListener(new SportDayPageListener(this));
		dataCache = new SportGoal(activity);
		ActivityDateRange range = new ActivityDateRange(activity);
		dateRange = range.getDateRange(null);
		// A selected date before the start, or with no start at all, becomes the start, and also
		// the end when there is none. A date after the end becomes the end. Both ends are set
		// afterwards, as pageCount and indexOfDate need.
		if (dateRange[0] != null && !selectedDate.before(dateRange[0])) {
			if (dateRange[1] == null || selectedDate.after(dateRange[1])) {
				dateRange[1] = selectedDate;
			}
		} else {
			dateRange[0] = selectedDate;
			if (dateRange[1] == null) {
				dateRange[1] = selectedDate;
			}
		}
		int pageCount = pageCount();
		adapter = new SportPagerAdapter(this, pageCount);
		pager.setAdapter(adapter);
		pager.setCurrentItem(indexOfDate(selectedDate));
		return view;
	}
	private int pageCount() {
		int day = 24 * 60 * 60 * 1000;
		// Each time is moved by its zone offset into local wall-clock millis, so the day
		// difference counts calendar days. Midnight of the start day to midnight two days later
		// gives 2, so 3 pages.
		long diff = dateRange[1].getTime() - dateRange[1].getTimezoneOffset() * 60 * 1000 - dateRange[0].getTime() + dateRange[0].getTimezoneOffset() * 60 * 1000;
		int pageSize = (int) (diff / day) + 1;
		LogUtils.log("pageSize = " + pageSize, LogUtils.getCallerInfo());
		return pageSize;
	}
	
	private int indexOfDate(Date date) {
		int day = 24 * 60 * 60 * 1000;
		// Counts whole local days from dateRange[0], truncated toward zero, which gives the pager
		// index for date.
		long diff = date.getTime() - date.getTimezoneOffset() * 60 * 1000 - dateRange[0].getTime() + dateRange[0].getTimezoneOffset() * 60 * 1000;
		int index  = (int) (diff / day);
		return index;
	}
	@Override
	public void onDestroyView1() {
		    // Attached pages are released before removeAllViews and setAdapter(null). Views the
		    // adapter still holds through recycleQueue are released next, and cleared References
		    // are skipped.
		    for (int i = 0; i < pager.getChildCount(); i++) {
		    	SportDetailView view = (SportDetailView) pager.getChildAt(i);
		    	if (view != null) {
		    		view.release();
		    	}
		    }
		    Reference<?> ref;
			while ((ref = adapter.recycleQueue.poll()) != null) {
				SportDetailView view = (SportDetailView) ref.get();
				if (view != null) {
					view.release();
				}
			}
			adapter = null;
	        pager.removeAllViews();
	        pager.setAdapter(null);
	        pager = null;
	}
	
	/**
	 * Looks among the attached pages for the one whose selectedDate equals the "key1" date. If
	 * that page's total steps text is not "0" and the stored animator state is "true", it clicks
	 * the page's ll_animator_control and stores "false", so later calls do not click while that
	 * value remains.
	 */
	final void showGuideIfNeeded() {
		LinearLayout llControl = null;
		Date selectedDate = (Date) ((SportActivity) activity).extras.getSerializable("key1");
		int childCount = pager.getChildCount();
		for (int i = 0 ; i < childCount; i++) {
			SportDetailView view = (SportDetailView) pager.getChildAt(i);
			int compareTo = view.selectedDate.compareTo(selectedDate);
			if (compareTo == 0) {
				if ( !view.getServer().getTotalStepsText().equals("0") ) {
					llControl = (LinearLayout) view.findViewById(R.id.ll_animator_control);
				}
				break;
			}
		}
		if (llControl != null) {
			String animatorstate = AppPrefs.getAnimatorState(pager.getContext());
			if ("true".equals(animatorstate)) {
				llControl.performClick();
				AppPrefs.setAnimatorState(pager.getContext(), "false");
			}
		}
	}
	
	
}
