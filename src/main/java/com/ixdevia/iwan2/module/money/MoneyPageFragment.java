/*
 * Sets up the pager that pages through days. It loads the activity's date range, widens it to
 * include the requested date, sizes DayPagerAdapter to one page per day and opens on the requested
 * day. On teardown it destroys every DayView still attached or queued in the adapter's
 * recycleQueue before dropping the adapter.
 */
package com.ixdevia.iwan2.module.money;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.server.ActivityDateRange;

import java.lang.ref.Reference;
import java.util.Date;

public class MoneyPageFragment extends BaseFragment {
	
	
	private ViewPager pager = null;
	MoneyActivity activity;
	
	Date range[];	
	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (MoneyActivity) getActivity();
		View target=inflater.inflate(R.layout.view_gain_page, null);
		pager = (ViewPager) target.findViewById(R.id.view_pager);
		Date date= (Date) activity.extras.getSerializable("key1");
		 
		try {
			range = new ActivityDateRange(activity).getDateRange(null);
		} catch (Exception e) {
	 e.printStackTrace();
			// If loading fails, both ends stay null and are set to the requested date below,
			// giving a one-day range.
			range = new Date[2];
		}
		if(range[0]==null||date.before(range[0])) {
			range[0]=date;
		}
		if(range[1]==null||date.after(range[1])) {
			range[1]=date;
		}
		// Inclusive day count: ends seven days apart give eight pages.
		int day = (int) ((range[1].getTime() - range[0].getTime()) / (24 * 3600 * 1000L)) + 1;
		pager.setAdapter(new DayPagerAdapter(this, day));
		
		pager.setCurrentItem(dayIndex(date));
		return target;
	}
	private int dayIndex(Date date) {
		
		// getTimezoneOffset is in minutes, and subtracting it turns each time into local
		// wall-clock milliseconds, so dates are counted in local days. With range[0] at local
		// midnight and the date two days later at 10:00, the difference is 2 days 10 hours, giving
		// index 2.
		return (int)((date.getTime()-(date.getTimezoneOffset()*60*1000L)-range[0].getTime()+(range[0].getTimezoneOffset()*60*1000L)) / (24*3600*1000L));
	}
	@Override
	public void onDestroyView1() {
		DayPagerAdapter adapter = (DayPagerAdapter)pager.getAdapter();
		for(int i=0; i<pager.getChildCount(); i++){
			DayView view = (DayView)pager.getChildAt(i);
			if(view != null) view.destroy();
		}
		for(;;){
			Reference<? extends DayView> ref = adapter.recycleQueue.poll();
			if(ref == null) break;
			DayView view = ref.get();
			if(view != null) view.destroy();
		}
		pager.removeAllViews();
		pager.setAdapter(null);
		pager = null;
	}
	
}
