/*
 * Edits the one stored alarm and sends it to the band when the screen is left. onInit parses the
 * stored string, or the default, into hour, minute, the visibility of seven day markers and snooze
 * minutes. Wheel and checkbox dialogs hand the user's choices to their OK listeners, which work on
 * these fields. suspend rebuilds the string from the fields. Only when time, days or snooze differ
 * from savedAlarm does it store the alarm switched on, send it through saveAlarm and tell
 * AlertActivity by local broadcast to show it again.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.wheel.widget.WheelView;
import com.ixdevia.wheel.widget.adapters.ArrayWheelAdapter;
import com.ixdevia.wheel.widget.adapters.NumericWheelAdapter;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import dolphin.tools.util.ToastUtil;

/**
 * The alarm editor: time, repeat days and snooze. The alarm is stored, and sent to the band as
 * AT+ALARM, as "HHmm,DDDDDDD,SS,E": time, one 1/0 per day from Monday to Sunday, snooze minutes,
 * enabled flag, e.g. "0730,1111100,00,1".
 */
public class AlarmActivity extends BaseMatteActivity implements OnClickListener {
	/**
	 * Used when nothing is stored: 07:00, Monday to Friday, no snooze, switched off.
	 */
	static final String DEFAULT_ALARM = "0700,1111100,00,0";

	/**
	 * Static, so it is shared by every instance of the screen; onInit sets it again from the
	 * loaded snooze, true for any value above 0.
	 */
	static boolean snoozeEnabled = false;
	int snoozeMinutes = 0;
	/**
	 * Two digits each, as cut from the stored "HHmm", e.g. "07" and "00".
	 */
	String hour = "07";
	String minute = "00";
	TextView timeText;
	TextView snoozeText;
	/**
	 * Day markers of the layout, Monday first; a visible one means the alarm rings that day, and
	 * their visibility is the only record of the chosen days.
	 */
	View[] weekViews = new View[7];
	CheckBox[] weekCheckBoxes = new CheckBox[7];

	/**
	 * Value as loaded or last saved; leaving the screen saves only a different one.
	 */
	String savedAlarm;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.my_alert_alarm);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_alarm);
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		timeText = (TextView) findViewById(R.id.tv_alarm_time);
		snoozeText = (TextView) findViewById(R.id.tv_snooze);
		timeText.setOnClickListener(this);
		snoozeText.setOnClickListener(this);
		findViewById(R.id.layout_week).setOnClickListener(this);
		ViewGroup week = (ViewGroup) findViewById(R.id.layout_week_days);
		for (int i = 0; i < weekViews.length; i++) {
			weekViews[i] = week.getChildAt(i);
		}

		savedAlarm = new CloudSettingsManager(this).getAlarm();
		if (savedAlarm == null) {
			savedAlarm = DEFAULT_ALARM;
		}
		// parts[0] is "HHmm", parts[1] the seven day flags and parts[2] the snooze minutes; the
		// enabled flag in parts[3] is not read here.
		String[] parts = savedAlarm.split(",");
		hour = parts[0].substring(0, 2);
		minute = parts[0].substring(2, 4);
		for (int i = 0; i < weekViews.length; i++) {
			weekViews[i].setVisibility(parts[1].charAt(i) == '1' ? View.VISIBLE : View.GONE);
		}
		snoozeMinutes = Integer.parseInt(parts[2]);
		snoozeEnabled = snoozeMinutes > 0;
		onSnoozeChanged();
		// E.g. hour "13" shows the pm label before "13:00"; the hour itself stays in 24-hour form.
		timeText.setText(convertHourString(getHourMode()) + hour + ":" + minute);
	}

	/**
	 * 0 before noon, 1 from noon on.
	 */
	int getHourMode() {
		// E.g. "11" gives 0 and "12" gives 1.
		return Integer.parseInt(hour) < 12 ? 0 : 1;
	}

	String convertHourString(int mode) {
		return getString(mode == 0 ? R.string.am : R.string.pm) + " ";
	}

	void onSnoozeChanged() {
		// Entry n of alarm_snooze_items stands for n * 10 minutes: 20 minutes shows entry 2, and
		// with snooze off entry 0 is shown.
		snoozeText.setText(getResources().getStringArray(R.array.alarm_snooze_items)[snoozeEnabled ? snoozeMinutes / 10 : 0]);
	}

	@Override
	protected void suspend() {
		StringBuilder days = new StringBuilder();
		for (View day : weekViews) {
			days.append(day.getVisibility() == View.VISIBLE ? 1 : 0);
		}
		// The enabled flag is left off so that the compare ignores it: with "0730,1111100,10,0"
		// stored and nothing edited, "0730,1111100,10," is a prefix and nothing is saved, so an
		// alarm switched off stays off. Minutes below 10 get a leading 0, so 5 gives "05".
		String alarm = hour + minute + "," + days + "," + (snoozeMinutes < 10 ? "0" : "")
				+ snoozeMinutes + ",";
		if (!savedAlarm.startsWith(alarm)) {
			// Any edit switches the alarm on.
			alarm += "1";
			saveAlarm(this, alarm);
			savedAlarm = alarm;
			// Extra 1 makes AlertActivity show the stored alarm again rather than turn it off.
			Intent intent = new Intent(AlertActivity.ACTION_UPDATE_ALERT);
			intent.putExtra("com.ixdevia.iwan2.UpdateAlert", 1);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			ToastUtil.show(this, getString(R.string.afar));
		}
	}

	/**
	 * Stores the alarm for the settings commit and, with the band connected, sends it at once.
	 */
	static void saveAlarm(Context context, String alarm) {
		// Stored first, so the alarm is kept while the band is away; only a connected band gets
		// the AT command now.
		new CloudSettingsManager(context).setAlarm(alarm, false);
		if (ConnectionState.CONNECTED == BleServer.getInstance(context).connectionState) {
			AtCommands.setAlarm(context, alarm);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_title_left == id) {
			pressBack();
		} else if (R.id.tv_alarm_time == id) {
			showTimeDialog();
		} else if (R.id.tv_snooze == id) {
			showSnoozeDialog();
		} else if (R.id.layout_week == id) {
			showWeekDialog();
		}
	}

	private View showWheelDialog(Dialog dialog, int title) {
		// Shown before its content is set, since an AlertDialog builds its own layout when first
		// shown and would replace a view set earlier.
		dialog.show();
		View view = LayoutInflater.from(this).inflate(R.layout.wheel_popup_layout, null);
		dialog.getWindow().setContentView(view);
		// Only the cancel or OK button closes it.
		dialog.setCanceledOnTouchOutside(false);
		((TextView) view.findViewById(R.id.rm_popupTitleBar_tvTitle)).setText(title);
		view.findViewById(R.id.btn_cancel).setOnClickListener(new LongSitIntervalCancelListener(this, dialog));
		return view;
	}

	private void showTimeDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		View view = showWheelDialog(dialog, R.string.setting_alarm);
		WheelView hours = (WheelView) view.findViewById(R.id.rm_popupTitleBar_wvThunderWheel);
		WheelView mins = (WheelView) view.findViewById(R.id.rm_popupTitleBar_wv_timeMimute);
		mins.setVisibility(View.VISIBLE);
		hours.setViewAdapter(new NumericWheelAdapter(this, 0, 23));
		mins.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
		hours.setCyclic(true);
		mins.setCyclic(true);
		// Both wheels start at 0, so an item's index equals its value: hour "07" selects item 7.
		hours.setCurrentItem(Integer.parseInt(hour));
		mins.setCurrentItem(Integer.parseInt(minute));
		((Button) view.findViewById(R.id.btn_OK)).setOnClickListener(
				new AlarmTimeSetListener(this, hours, mins, dialog));
	}

	private void showSnoozeDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		View view = showWheelDialog(dialog, R.string.alarm_snooze);
		WheelView wheel = (WheelView) view.findViewById(R.id.rm_popupTitleBar_wvThunderWheel);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				getResources().getStringArray(R.array.alarm_snooze_items)));
		// The inverse of the label's mapping: 30 minutes selects item 3.
		wheel.setCurrentItem(snoozeMinutes / 10);
		((Button) view.findViewById(R.id.btn_OK)).setOnClickListener(
				new AlarmIntervalListener(this, dialog, wheel));
	}

	private void showWeekDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_alarm_set, null);
		dialog.getWindow().setContentView(view);
		ViewGroup boxes = (ViewGroup) view.findViewById(R.id.layout_week_boxes);
		for (int i = 0; i < weekCheckBoxes.length; i++) {
			// Kept in the field because the OK listener is given only the activity and the dialog
			// and reads the boxes from here; box i and marker i are the same day.
			weekCheckBoxes[i] = (CheckBox) boxes.getChildAt(i);
			weekCheckBoxes[i].setChecked(weekViews[i].getVisibility() == View.VISIBLE);
		}
		view.findViewById(R.id.btn_OK).setOnClickListener(new AlarmWeekdayListener(this, dialog));
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, AlarmActivity.class));
	}
}
