/*
 * Stores the interval picked in LongSitActivity's wheel dialog. The wheel index is kept as-is, and
 * the label shows the matching mMinuteArr entry.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixdevia.wheel.widget.WheelView;

class LongSitIntervalListener  implements OnClickListener{
	final Dialog dialog;				
	final LongSitActivity activity;
	final WheelView wheelView;

	LongSitIntervalListener(LongSitActivity act, Dialog dlg, WheelView view){
		activity =act;
		dialog=dlg;
		wheelView=view;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Later, indexToMinutes turns this same index into the saved minutes.
		activity.intervalIndex = wheelView.getCurrentItem();
		activity.intervalText
				.setText(activity.mMinuteArr[activity.intervalIndex]);
	}
}
