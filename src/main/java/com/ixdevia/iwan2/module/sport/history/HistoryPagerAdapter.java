/*
 * Builds the day tab's pages on demand. Page n is a SportDayView for the day n days after
 * fragment.dateRange[0], tagged with n so selectPage can find it later. The view itself is the
 * page key, which is why isViewFromObject compares identity and destroyItem just removes it.
 */
package com.ixdevia.iwan2.module.sport.history;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.module.sport.SportActivity;
import com.ixdevia.iwan2.module.sport.chart.SportDayView;

import java.util.Calendar;

/**
 * 运动--日：ViewPager的适配器
 */
class HistoryPagerAdapter extends PagerAdapter {

	public int pageCount;
	final SportHistoryFragment fragment;
	
	public HistoryPagerAdapter(SportHistoryFragment fragment, int pageCount) {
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
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		SportDayView sportDayView = new SportDayView((SportActivity) fragment.activity);
		sportDayView.setTag(position);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fragment.dateRange[0]);
		// Position 3 is three calendar days after dateRange[0], and Calendar rolls over month
		// ends.
		calendar.add(Calendar.DAY_OF_MONTH, position);
		try {
			sportDayView.showDay(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(sportDayView);
		// Only the first built page that matches currentPage fills the header, because selectPage
		// may run before that page exists.
		if (fragment.pendingInitialDisplay && fragment.currentPage == position) {
			fragment.pendingInitialDisplay = false;
			fragment.views.title.setText(sportDayView.getServer().formatDate());
			fragment.views.subtitle.setText(sportDayView.getServer().getStepsLabel());
		}
		return sportDayView;
	}
}
