/*
 * Mirrors pager swipes onto the tab row by checking the radio button at the selected page's index
 * in the owner's tabs array.
 */
package com.ixdevia.iwan2.module.help.guide;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GuidePage owner;
	GuidePageChangeListener(GuidePage owner){this.owner=owner;}
	@Override
	public void onPageSelected(int arg0) {
		owner.tabs[arg0].setChecked(true);
	}
}
