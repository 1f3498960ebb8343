/*
 * Supplies one SportDetailView per day to a ViewPager, where the page position counts days forward
 * from the owner fragment's dateRange[0]. instantiateItem shows the computed day on a view, adds
 * the view to the container and attaches a DayLayoutListener that holds the day and the view's
 * steps text. destroyItem removes the view and clears its chart.
 */
package com.ixdevia.iwan2.module.sport.history;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.module.sport.SportActivity;
import com.ixdevia.iwan2.module.sport.chart.SportDetailView;

import dolphin.tools.util.Logger2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Calendar;

class SportPagerAdapter extends PagerAdapter {
	final SportDayFragment owner;
	public int count;

	// Views removed from the pager are kept weakly here for reuse
	ReferenceQueue<SportDetailView> recycleQueue = new ReferenceQueue<SportDetailView>();

	public SportPagerAdapter(SportDayFragment owner, int count) {
		super();
		this.owner = owner;
		// count is the page total reported to the pager and is not derived from dateRange; a
		// PagerAdapter must be told through notifyDataSetChanged when it changes.
		this.count = count;
		Logger2.log("size=" + count);
	}

	public int getCount() {
		return count;
	}

	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		SportDetailView view = (SportDetailView) object;
		container.removeView(view);
		view.clearChart();

		new WeakReference<SportDetailView>(view, recycleQueue);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SportDetailView view = null;
		Reference<? extends SportDetailView> reference = recycleQueue.poll();
		if (reference != null)
			view = reference.get();
		// If the poll yields nothing, or the reference no longer holds a view, a new
		// SportDetailView is built from the owner's activity.
		if (view == null)
			view = new SportDetailView((SportActivity) owner.activity);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(owner.dateRange[0]);
		// Position 3 gives the day three days after dateRange[0], with the same time of day.
		calendar.add(Calendar.DAY_OF_MONTH, position);
		view.showDate(calendar.getTime());
		// The steps text is read only here, right after showDate, and is fixed in the listener
		// from then on.
		String dateKey = view.getServer().getTotalStepsText();
		view.setOnLayoutChangeListener(new DayLayoutListener(this, dateKey,
				calendar));
		container.addView(view);
		return view;
	}

}
