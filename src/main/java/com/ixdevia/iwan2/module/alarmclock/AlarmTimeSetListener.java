/*
 * Copies the hour and minute wheels of a time dialog into AlarmActivity's hour and minute strings
 * when OK is clicked, then redraws the time label and dismisses the dialog.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixdevia.wheel.widget.WheelView;

class AlarmTimeSetListener implements OnClickListener{
	final AlarmActivity activity;
	final WheelView hours;
	final WheelView mins;
	final Dialog dialog;
	AlarmTimeSetListener(AlarmActivity act, WheelView hour, WheelView minute, Dialog dlg){
		activity=act;
		hours=hour;
		mins=minute;
		dialog=dlg;
	}
	@Override
	public void onClick(View v) { 	
		int mHours = hours.getCurrentItem();
		int mMinutes = mins.getCurrentItem();
		// Values below 10 get a leading zero, so hour 7 and minute 5 become "07" and "05". Other
		// values are used as they are.
		activity.hour=   mHours < 10 ?  "0"+mHours : ""+ mHours;
		activity.minute=  mMinutes < 10 ? "0"+ mMinutes  : "" + mMinutes;

		activity.timeText.setText(activity.convertHourString(activity.getHourMode())
				+ activity.hour + ":" + activity.minute);
		dialog.dismiss();
	}
}
