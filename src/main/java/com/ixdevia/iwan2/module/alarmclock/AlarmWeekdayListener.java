/*
 * Closes the weekday dialog and shows or hides each weekday view to match its checkbox in
 * AlarmActivity.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class AlarmWeekdayListener implements OnClickListener {
	final Dialog dialog;
	final AlarmActivity activity;

	AlarmWeekdayListener(AlarmActivity act, Dialog dlg){
		activity =act;
		dialog=dlg;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 设置星期的显示
		for (int i = 0; i < activity.weekViews.length; i++) {
			// View i follows checkbox i, so weekCheckBoxes must be at least as long as weekViews.
			activity.weekViews[i].setVisibility(activity.weekCheckBoxes[i].isChecked() ? View.VISIBLE : View.GONE);
		}
	}
}
