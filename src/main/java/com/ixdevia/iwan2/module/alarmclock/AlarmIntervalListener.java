/*
 * Applies the snooze choice from a wheel dialog to AlarmActivity when OK is clicked: it dismisses
 * the dialog, maps the selected wheel index to snooze minutes, asks the activity to react through
 * onSnoozeChanged, and then redraws the time label.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixdevia.wheel.widget.WheelView;

class AlarmIntervalListener implements OnClickListener {
	final Dialog dialog;
	final AlarmActivity activity;
	final WheelView wheelView;
	
	AlarmIntervalListener(AlarmActivity act, Dialog dlg, WheelView view) {
		activity = act;
		dialog = dlg;
		wheelView = view;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 判断是开启了贪睡选项
		AlarmActivity.snoozeEnabled = true;
		// Snooze is switched on first and only index 0 turns it off again. Index 1 gives 10
		// minutes and index 2 gives 20. Any other index, such as 3, gives 30.
		if (wheelView.getCurrentItem() == 0) {
			AlarmActivity.snoozeEnabled = false;
			activity.snoozeMinutes = 0;
		} else if (wheelView.getCurrentItem() == 1) {
			activity.snoozeMinutes = 10;
		} else if (wheelView.getCurrentItem() == 2) {
			activity.snoozeMinutes = 20;
		} else {
			activity.snoozeMinutes = 30;
		}
		activity.onSnoozeChanged();
		// Rebuilds the label as the hour-mode prefix plus the hour:minute strings already held by
		// the activity.
		activity.timeText.setText(
				activity.convertHourString(activity.getHourMode()) 
				+ activity.hour +":"+activity.minute);
	}

}
