/*
 * Builds a day-by-day pager of sleep charts that covers the dates returned by ActivityDateRange,
 * widened to include the date the screen was opened with. onCreateView1 reads that entry date from
 * the SleepActivity extras under "key1" and loads the range. It then sizes SleepPagerAdapter2 by
 * the number of whole local days in the range and moves the pager to the entry date's page.
 * onDestroyView1 releases the chart views still attached to the pager and any the adapter's
 * reference queue still reaches, then drops both adapter and pager.
 */
package com.ixdevia.iwan2.module.sleep.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.server.ActivityDateRange;
import com.ixdevia.iwan2.module.sleep.SleepActivity;
import com.ixdevia.iwan2.module.sleep.ui.SleepChartView;
import com.ixdevia.iwan2.util.LogUtils;

import java.lang.ref.Reference;
import java.util.Date;

public class SleepDatePagerFragment extends BaseFragment {


	private ViewPager pager;
	private SleepPagerAdapter2 pagerAdapter;

	BaseMatteActivity activity;

	Date[] dateRange;

	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		activity = (BaseMatteActivity) getActivity();
		// The cast assumes the host is a SleepActivity, and entryDate must be present because the
		// range checks below dereference it.
		final Date entryDate = (Date) ((SleepActivity) activity).extras.getSerializable("key1");

		// 设置布局
		View rootView = inflater.inflate(R.layout.fragment_sleep_date_pager,
				null);

		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setOnPageChangeListener(new SleepPageChangeListener(this));

		try {
			dateRange = new ActivityDateRange(activity).getDateRange(null);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure both ends start as null, so both fall back to entryDate below and the
			// pager has a single page.
			dateRange = new Date[2];
		}

		// A missing or later start is replaced by the entry date; likewise a missing or
		// earlier end is replaced.
		if (dateRange[0] == null || entryDate.before(dateRange[0])) {
			dateRange[0] = entryDate;
		}
		if (dateRange[1] == null || entryDate.after(dateRange[1])) {
			dateRange[1] = entryDate;
		}

		// Runs only after both ends are non-null. Example: a range from the 1st to the 5th with an
		// entry date of the 3rd gives 5 pages and current item 2.
		int pageSize =countPages();
		pagerAdapter = new SleepPagerAdapter2(this, pageSize);

		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(getPageIndex(entryDate));

		return rootView;
	}

	/**
	 * Each end is shifted by its own time-zone offset into local wall-clock millis, and the whole
	 * days between them are counted inclusively. Example: 1 Jun 22:00 to 3 Jun 07:00 local is 33
	 * hours, and 33 / 24 = 1, plus 1 gives 2 pages.
	 */
	private int countPages() {
		long startInMillis = dateRange[0].getTime()
				- dateRange[0].getTimezoneOffset() * 60 * 1000L;
		long endInMillis = dateRange[1].getTime()
				- dateRange[1].getTimezoneOffset() * 60 * 1000L;
		int pageSize = (int) ((endInMillis - startInMillis) / (24 * 60 * 60 * 1000L)) + 1;
		LogUtils.log("pageSize = " + pageSize, LogUtils.getCallerInfo());
		return pageSize;
	}

	/**
	 * Uses the same local-day arithmetic without the +1, so the range start maps to item 0.
	 * Truncation toward zero also maps a date less than a day before the start to 0.
	 */
	private int getPageIndex(Date date) {
		long startInMillis = dateRange[0].getTime()
				- dateRange[0].getTimezoneOffset() * 60 * 1000L;

		long targetInMillis = date.getTime()
				- date.getTimezoneOffset() * 60 * 1000L;

		int index = (int) ((targetInMillis - startInMillis) / (24 * 60 * 60 * 1000L));

		return index;
	}

	@Override
	public void onDestroyView1() {
		// Each child is cast, so the pager is expected to hold only SleepChartView pages.
		for(int i = 0 ; i < pager.getChildCount()  ; i++){
			SleepChartView view = (SleepChartView)pager.getChildAt(i);
			if(view != null){
				view.release();
			}
			
		}
		// Polls until the queue is empty and releases the view only when the reference still
		// reaches one.
		while(true){
			Reference<? extends SleepChartView> ref = pagerAdapter.referenceQueue.poll();
			if(ref != null){
				SleepChartView view = ref.get();
				if(view != null){
					view.release();
				}
			}else{
				break;
			}
		}
		// After these lines pager and pagerAdapter are null, so another call needs a fresh
		// onCreateView1 first.
		pagerAdapter = null;
		pager.removeAllViews();
		pager.setAdapter(null);
		pager = null;

	
	}

}
