/*
 * Supplies one DayView per day of the fragment's date range to the ViewPager, where page position
 * n is range[0] plus n days. It caches one GainRangeInfo for a week and reloads it only when a
 * page falls in another week, so swiping within a week reuses the loaded data. Removed pages are
 * registered with recycleQueue through weak references, and instantiateItem polls that queue
 * before building a new page.
 */
package com.ixdevia.iwan2.module.money;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.util.CalendarUtils;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Calendar;

class DayPagerAdapter extends PagerAdapter {
	final MoneyPageFragment fragment;
	int pageCount;
	ReferenceQueue<DayView> recycleQueue = new ReferenceQueue<DayView>();
	/**
	 * Week data shared by every page built for a day in the same week; it is null until the first
	 * page is built.
	 */
	GainRangeInfo rangeInfo;
	
	public DayPagerAdapter(MoneyPageFragment fragment,int day) {
		this.fragment = fragment;
		pageCount = day;
	}
	
	@Override
	public int getCount() {
		return pageCount;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	 
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		DayView page = (DayView)object;
		container.removeView(page);
		// The page's summary is dropped before the page is registered with recycleQueue.
		page.clearSummary();
		
		// Registering the page with recycleQueue lets instantiateItem and the fragment's teardown
		// poll for it later.
		new WeakReference<DayView>(page, recycleQueue);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		Calendar c = Calendar.getInstance();
		c.setTime(fragment.range[0]);
		c.add(Calendar.DATE, position);
		// A page whose day is in the cached week reuses it; the first page outside that week
		// triggers a load of the week containing its date.
		if(rangeInfo==null||!rangeInfo.isInSameWeek(c.getTime())){
			Calendar c1 = Calendar.getInstance();
			c1.setTime(c.getTime());
			rangeInfo = new GainRangeInfo();
			rangeInfo.load(fragment.activity,CalendarUtils.getWeekRange(c1, 0));
		}
		DayView view = null;
		Reference<? extends DayView> ref = recycleQueue.poll();
		if(ref != null) view = ref.get();
		// A recycled page serves only its own day: its views were filled for that date.
		if(view == null || !view.date.equals(c.getTime())) view = new DayView(fragment.activity,c.getTime(), rangeInfo);
		container.addView(view);
		return view;
	}
}
