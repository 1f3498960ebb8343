/*
 * Pager adapter over a fixed list of views. Each page's key is the View itself, so
 * isViewFromObject is an identity check, and pages are added to or removed from the ViewPager by
 * position.
 */
package com.ixdevia.iwan2.common.app.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 页面适配
 *
 */
public class ViewListPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;
	
	public ViewListPagerAdapter(ArrayList<View> views) {
		super();
		this.views = views;
	}

	@Override
	public int getCount() {
		// The list is the caller's own and is not copied, so the count follows later changes to
		// it.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
        ((ViewPager) container).addView(view);
        return view;
	}

}
