/*
 * Enables or disables the start, end and interval layouts whenever the reminder checkbox changes,
 * so these settings can be edited only while it is checked. LongSitActivity.suspend reads the
 * checked state itself when it builds the saved string.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.ixdevia.iwan2.module.ViewStateUtil;

class LongSitCheckedListener  implements OnCheckedChangeListener {
	final LongSitActivity activity;
	final RelativeLayout startLayout;
	final RelativeLayout endLayout;
	final RelativeLayout intervalLayout;
	
	LongSitCheckedListener(LongSitActivity act, RelativeLayout sl,RelativeLayout el,RelativeLayout il ){
		activity =act;
		startLayout=sl;
		endLayout=el;
		intervalLayout=il;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// All three layouts follow the same flag, keeping them consistent with the checkbox.
		ViewStateUtil.setViewsEnabled(startLayout, isChecked);
		ViewStateUtil.setViewsEnabled(endLayout, isChecked);
		ViewStateUtil.setViewsEnabled(intervalLayout, isChecked);
	}
	
}
