/*
 * Handles OK in LongSitActivity's time dialog. It reads both wheels, zero-pads the values, and
 * writes them to the start or end fields and label as chosen by startOrEnd. Then it dismisses the
 * dialog.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixdevia.wheel.widget.WheelView;

class LongSitTimeListener  implements OnClickListener{
	final LongSitActivity activity;
	final WheelView hours;
	final WheelView mins;
	final Dialog dialog;
	LongSitTimeListener(LongSitActivity act, WheelView hour, WheelView minute, Dialog dlg){
		activity=act;
		hours=hour;
		mins=minute;
		dialog=dlg;
	}
	
	@Override
	public void onClick(View v) {
		int hour = hours.getCurrentItem();
		int minute = mins.getCurrentItem();
		// startOrEnd was set by the activity's onClick before the dialog opened.
		if (activity.startOrEnd) {
			// Values below 10 get a leading zero, so 9:05 becomes "09" and "05". This keeps the
			// HHmm parts four characters long for the saved string.
			activity.startHour = hour < 10 ? "0" + hour
					: "" + hour;
			activity.min = minute < 10 ? "0" + minute
					: "" + minute;
			activity.startTimeText.setText(activity.startHour + ":"
					+ activity.min);
		} else {
			activity.endHour = hour < 10 ? "0" + hour
					: "" + hour;
			activity.minute = minute < 10 ? "0" + minute
					: "" + minute;
			activity.endTimeText.setText(activity.endHour + ":"
					+ activity.minute);
		}
		dialog.dismiss();
	}
	
}
