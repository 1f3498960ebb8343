/*
 * Copies the hour and minute wheel selections into the activity's sleep fields, refreshes the
 * sleep label and closes the dialog. Because sleepString changes here, suspend later uploads it.
 */
package com.ixdevia.iwan2.module.purpose;

import android.app.Dialog;
import android.view.View;

import com.ixdevia.iwan2.R;

class TimeConfirmListener implements View.OnClickListener {

	final MyPurposeActivity activity;
	final Dialog dialog;

	TimeConfirmListener(MyPurposeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.sleepHour = this.activity.hourWheel.getCurrentItem();
		this.activity.sleepMinute = this.activity.minuteWheel.getCurrentItem();
		// Converts back to total minutes with the 6-hour offset: index 2 and minute 30 give (2 +
		// 6) * 60 + 30 = 510.
		this.activity.sleepMinutes = (this.activity.sleepHour + 6) * 60 + this.activity.sleepMinute;
		this.activity.sleepString = "" + this.activity.sleepMinutes;
		this.activity.sleepText.setText((6 + this.activity.sleepHour) + this.activity.getString(R.string.dhour) + this.activity.sleepMinute + this.activity.getString(R.string.dmin));
		this.dialog.dismiss();
	}
}
