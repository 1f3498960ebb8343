/*
 * Handles the buttons of the month-range dialog. The month buttons open the year-month picker
 * after setting pickingEndMonth. Confirm requests a data sync, either for all data or for the
 * chosen range, and reads and resets DataManageActivity's shared invalidRange flag.
 */
package com.ixdevia.iwan2.module.data;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.Calendar;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.summary.MainActivity;

import dolphin.tools.util.ConnectivityUtil;
import dolphin.tools.util.ToastUtil;

class MonthPickerListener implements View.OnClickListener {

    final DataManageActivity activity;
    final Context context;
    final int lastDay;
    final AlertDialog dialog;

    MonthPickerListener(DataManageActivity act, Context context, int lastDay, AlertDialog dialog) {
	activity = act;
	this.context = context;
	this.lastDay = lastDay;
	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	if (R.id.btn_sure == v.getId()) {
		// Without a network the toast shows, nothing is sent and the dialog stays open.
		if(!ConnectivityUtil.isNetworkAvailable(activity.activity)){
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.data_check_net));
			return;
		}

	    // 全部数据
	    if (activity.allDataRadio.isChecked()) {
		MainActivity.broadcastSyncRequest(context, true, false, true, null, null);
	    }

	    // 列表范围数据
	    else {
		String start = activity.startMonthButton.getText().toString().trim();
		String end = activity.endMonthButton.getText().toString().trim();

		// Both texts become yyyyMM integers, so the comparison follows calendar order; equal start
		// and end months are allowed.
		if (Integer.parseInt(activity.formatYearMonth(start)) > Integer.parseInt(activity.formatYearMonth(end))) {

		    activity.invalidRange = true;
		} else {

		    // The range is sent as yyyyMMdd. The start day is 01 and the end day is the end month's
		    // last, e.g. Y0430 for April.
		    start = activity.formatYearMonth(start) + "01";
		    end = activity.formatYearMonth(end);
		    Calendar endMonth = Calendar.getInstance();
		    endMonth.clear();
		    // Calendar months are zero-based. The maximum day of that month is appended, so
		    // February gives 28 or 29 depending on the year.
		    endMonth.set(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(4)) - 1, 1);
		    end = end + endMonth.getActualMaximum(Calendar.DATE);
		    MainActivity.broadcastSyncRequest(context, true, false, true, start, end);
		}
	    }

	    // The dialog closes and DelayedTask is posted 500 ms later only for a valid range; the
	    // flag is reset afterwards so that the next confirm starts clean.
	    if (activity.invalidRange) {
		ToastUtil.show(context, activity.getString(R.string.data_range_invalid));
	    } else {
		dialog.dismiss();
		new Handler().postDelayed(new DelayedTask(this), 500);
	    }
	    activity.invalidRange = false;


	} else if (R.id.btn_cacel == v.getId()) {
	    dialog.dismiss();
	} else if (R.id.wv_month_start == v.getId()) {
	    activity.pickingEndMonth = false;
	    activity.showYearMonthPicker(context, activity.startMonthButton);
	} else if (R.id.wv_month_end == v.getId()) {
	    activity.pickingEndMonth = true;
	    activity.showYearMonthPicker(context, activity.endMonthButton);
	}
    }

}
