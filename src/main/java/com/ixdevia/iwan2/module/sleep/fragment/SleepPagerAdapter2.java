/*
 * Pager adapter that turns a page position into a day and gives the pager a chart view showing
 * that day. The page count is fixed when the adapter is built. A chart taken from the reference
 * queue is reused only if it has not been collected.
 */
package com.ixdevia.iwan2.module.sleep.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.module.sleep.SleepActivity;
import com.ixdevia.iwan2.module.sleep.ui.SleepChartView;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * One SleepChartView per day: position 0 is fragment.dateRange[0], each later position a day
 * after. Views removed from the pager are kept weakly for reuse.
 */
class SleepPagerAdapter2 extends PagerAdapter {
	final SleepDatePagerFragment fragment;
	final int count;
	ReferenceQueue<SleepChartView> referenceQueue = new ReferenceQueue<SleepChartView>();

	SleepPagerAdapter2(SleepDatePagerFragment fragment, int count) {
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		SleepChartView view = (SleepChartView) object;
		container.removeView(view);
		view.clear3();
		new WeakReference<SleepChartView>(view, referenceQueue);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SleepChartView view = null;
		// poll() returns null when nothing is queued, and get() returns null when the chart is
		// gone. In either case a new chart is built.
		Reference<? extends SleepChartView> reference = referenceQueue.poll();
		if (reference != null) {
			view = reference.get();
		}
		if (view == null) {
			view = new SleepChartView((SleepActivity) fragment.activity);
		}
		Calendar day = Calendar.getInstance();
		day.setTime(fragment.dateRange[0]);
		// Calendar.add carries across months: position 3 from 30 January gives 2 February.
		day.add(Calendar.DATE, position);
		view.showDate(day.getTime());
		container.addView(view);
		return view;
	}
}
