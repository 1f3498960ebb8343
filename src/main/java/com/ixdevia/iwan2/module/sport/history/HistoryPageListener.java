/*
 * Forwards every page selection to SportHistoryFragment.selectPage before the base listener runs,
 * so the header follows the day being shown.
 */
package com.ixdevia.iwan2.module.sport.history;

import android.support.v4.view.ViewPager;

class HistoryPageListener extends ViewPager.SimpleOnPageChangeListener {

	final SportHistoryFragment fragment;
	HistoryPageListener(SportHistoryFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int index) {
		fragment.selectPage(index);
		super.onPageSelected(index);
	}
}
