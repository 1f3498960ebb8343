/*
 * Confirm handler for the hour and minute wheel dialog: it pads both wheel values to two digits,
 * stores them in SleepTimeFragment's start or end fields as pickingStart selects, updates that
 * label and closes the dialog.
 */
package com.ixdevia.iwan2.module.scan;

import android.app.Dialog;
import android.view.View;

import com.ixdevia.wheel.widget.WheelView;

class TimePickerConfirmListener implements View.OnClickListener {

	final SleepTimeFragment owner;
	final WheelView hourWheel,minuteWheel;
	final Dialog dialog;
	
	TimePickerConfirmListener(SleepTimeFragment owner, WheelView hourWheel,
			WheelView minuteWheel, Dialog dialog) {
		this.owner      = owner;
		this.hourWheel  = hourWheel;
		this.minuteWheel= minuteWheel;
		this.dialog     = dialog;
	}

	@Override
	public void onClick(View v) {
		// For example, hour 7 and minute 5 become "07" and "05" and show as 07:05, while values of
		// 10 or more are kept as they are.
		int hour = hourWheel.getCurrentItem();
		int minute = minuteWheel.getCurrentItem();

		if(owner.pickingStart){
			/* 更新开始时间 */
			owner.startHour   = (hour   < 10 ? "0" : "") + hour;
			owner.startMinute = (minute < 10 ? "0" : "") + minute;
			owner.startTimeView.setText(owner.startHour + ":" + owner.startMinute);
		}else{
			/* 更新结束时间 */
			owner.endHour     = (hour   < 10 ? "0" : "") + hour;
			owner.endMinute   = (minute < 10 ? "0" : "") + minute;
			owner.endTimeView.setText(owner.endHour + ":" + owner.endMinute);
		}
		dialog.dismiss();
	}

}
