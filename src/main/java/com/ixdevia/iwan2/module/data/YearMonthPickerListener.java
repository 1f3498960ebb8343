/*
 * Confirms or cancels the year-month picker opened by showYearMonthPicker, writing the choice back
 * to the range dialog's month button.
 */
package com.ixdevia.iwan2.module.data;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.wheel.widget.WheelView;

class YearMonthPickerListener implements View.OnClickListener {

    final DataManageActivity activity;
    final AlertDialog dialog;
    final int year;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final TextView monthText;

    YearMonthPickerListener(DataManageActivity act, AlertDialog dlg, int year, WheelView yearWheel,
	    WheelView monthWheel, TextView textView) {
	this.activity = act;
	this.dialog = dlg;
	this.year = year;
	this.yearWheel = yearWheel;
	this.monthWheel = monthWheel;
	this.monthText = textView;
    }

    @Override
    public void onClick(View v) {
	if (R.id.btn_date_sure == v.getId()) {
	    dialog.dismiss();
	    // Inverts the picker's wheel mapping: index 2 is year and index 0 is year - 2. The text 'y
	    // / m ' is read back by formatYearMonth, which pads the month.
	    int y = year - (2 - yearWheel.getCurrentItem());
	    int m = monthWheel.getCurrentItem() + 1;

	    monthText.setText(y + " / " + m + " ");

	} else if (R.id.btn_date_cacel == v.getId()) {
	    dialog.dismiss();
	}
    }

}
