/*
 * Shows and edits two daily targets, a step goal and a sleep duration in minutes. Both are read
 * from AimSync when the activity starts, and each is picked on a wheel dialog whose confirm
 * listener writes the chosen value back into this activity's package-private fields. When the
 * activity is suspended, any value that differs from the last saved one is uploaded. When its
 * tasks stop and the BLE link is connected, the aims are also synced to the device. Field values
 * act as wheel indices: sleepHour counts from 6 hours and goalSteps maps to a goal row by
 * thousands.
 */
package com.ixdevia.iwan2.module.purpose;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.AimSync;
import com.ixdevia.iwan2.common.server.SyncTask;
import com.ixdevia.iwan2.common.server.UserLoader;
import com.ixdevia.wheel.widget.WheelView;
import com.ixdevia.wheel.widget.adapters.ArrayWheelAdapter;
import com.ixdevia.wheel.widget.adapters.NumericWheelAdapter;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.StringUtil;
import dolphin.tools.util.ToastUtil;

public class MyPurposeActivity extends BaseMatteActivity implements View.OnClickListener {
	private TextView titleView;

	/**
	 * Assigned each time the sleep dialog opens, and read by TimeConfirmListener when confirm is
	 * tapped.
	 */
	WheelView hourWheel;
	WheelView minuteWheel;

	/**
	 * Assigned each time the goal dialog opens, and read by GoalConfirmListener.
	 */
	WheelView goalWheel;
	TextView goalText;
	TextView sleepText;
	RelativeLayout goalLayout;
	RelativeLayout sleepLayout;

	/**
	 * Hour wheel index, not hours: index 0 means 6 hours, so the default 2 means 8 hours.
	 */
	int sleepHour = 2;
	int sleepMinute = 0;
	/**
	 * Used when no sport aim is stored.
	 */
	int goalSteps = 10000;
	/**
	 * The original strings hold the last saved values, and suspend compares against them to decide
	 * whether to upload.
	 */
	String originalSleepString;
	String sleepString;
	String originalGoalString;
	String goalString;

	AimSync repository = null;

	Context context;
	Other sleepRecord;
	Other goalRecord;
	/**
	 * The sleep default, 480 minutes (8 hours), matches the default hour index 2 with minute 0.
	 */
	int sleepMinutes = 480;

	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_my_purpose);
		context = this;

		// Any failure is only printed, so the screen can still open with labels that were never
		// filled in.
		try {
			initData();
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Either record may be null, and loadValues then keeps the field defaults.
	 */
	private void initData() {
		repository = new AimSync(context);
		sleepRecord = repository.getSleepAim();
		goalRecord = repository.getSportAim();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_name_tv);
		titleView.setText(getString(R.string.setting_my_purpose_str));
		findViewById(R.id.back_btn).setOnClickListener(this);

		goalText = (TextView) findViewById(R.id.my_purpose_tv_goal);
		sleepText = (TextView) findViewById(R.id.my_purpose_tv_sleep);

		goalLayout = (RelativeLayout) findViewById(R.id.my_purpose_rl_goal);
		sleepLayout = (RelativeLayout) findViewById(R.id.my_purpose_rl_sleep);

		goalLayout.setOnClickListener(this);
		sleepLayout.setOnClickListener(this);

		loadValues();
		updateLabels();
	}

	/**
	 * A stored value that is not numeric makes parseInt throw. The catch in onInit swallows that
	 * exception, so updateLabels is skipped.
	 */
	private void loadValues() {
		if (sleepRecord != null) {
			sleepString = sleepRecord.getValue();
			originalSleepString = sleepString;
			if (sleepString != null) {
				sleepMinutes = Integer.parseInt(sleepString);
			}
		}
		if (goalRecord != null) {
			goalString = goalRecord.getValue();
			originalGoalString = goalString;
			if (goalString != null) {
				goalSteps = Integer.parseInt(goalString);
			}
		}
		// When no stored value was read, the default becomes both the current and the original
		// string, so the default alone never counts as a change in suspend.
		if (StringUtil.isEmpty(goalString)) {
			goalString = "" + goalSteps;
			originalGoalString = goalString;
		}
		if (StringUtil.isEmpty(sleepString)) {
			sleepString = "" + sleepMinutes;
			originalSleepString = sleepString;
		}
		// the hour wheel starts at 6 hours
		sleepHour = (sleepMinutes / 60) - 6;
		// For example, 510 minutes gives hour index 510 / 60 - 6 = 2 and minute 30.
		sleepMinute = sleepMinutes % 60;
	}

	/**
	 * Adds the 6-hour offset back onto the wheel index for display.
	 */
	private void updateLabels() {
		goalText.setText(goalSteps + getString(R.string.migration_step));
		sleepText.setText((6 + sleepHour) + getString(R.string.dhour) + sleepMinute + getString(R.string.dmin));
	}

	@Override
	public void onClick(View v) {
		if (R.id.back_btn == v.getId()) {
			finish();
		} else if (R.id.my_purpose_rl_goal == v.getId()) {
			showGoalDialog();
		} else if (R.id.my_purpose_rl_sleep == v.getId()) {
			showSleepDialog();
		}
	}

	/**
	 * Builds a new dialog on every tap. The hour and minute wheels start at the currently held
	 * values, and the sleep fields change only when confirm is tapped.
	 */
	private void showSleepDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).create();
		if (!dialog.isShowing()) {
			dialog.show();
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_my_purpose, null);
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(false);

			TextView title = (TextView) view.findViewById(R.id.time_picker_title_tv);
			title.setText(R.string.alarm_sleep_choose);

			hourWheel = (WheelView) view.findViewById(R.id.time_picker_vv_hour);
			minuteWheel = (WheelView) view.findViewById(R.id.time_picker_vv_minute);
			minuteWheel.setVisibility(View.VISIBLE);
			hourWheel.setCyclic(true);
			minuteWheel.setCyclic(true);
			// Four rows, 6 to 9 hours, so an index outside 0..3 from loadValues does not map to a
			// row.
			NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 6, 9, null, getString(R.string.dhour));
			hourWheel.setViewAdapter(hourAdapter);
			hourWheel.setCurrentItem(sleepHour);
			// Minute rows start at 0, so the row index equals the minute.
			NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(this, 0, 59, "%02d", getString(R.string.dmin));
			minuteWheel.setViewAdapter(minuteAdapter);
			minuteWheel.setCurrentItem(sleepMinute);
			Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);
			Button btn_comfirm = (Button) view.findViewById(R.id.btn_confirm);

			// Confirm writes the sleep fields back through TimeConfirmListener, while cancel only
			// dismisses and leaves them untouched.
			btn_comfirm.setOnClickListener(new TimeConfirmListener(this, dialog));

			btn_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Reuses the time-picker layout, putting the goal items on its hour wheel, which is not
	 * cyclic. Confirm goes through GoalConfirmListener.
	 */
	private void showGoalDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).create();
		if (!dialog.isShowing()) {
			dialog.show();
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_my_purpose, null);
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(false);

			final String[] items = getResources().getStringArray(R.array.my_purpose_goal_items);
			goalWheel = (WheelView) view.findViewById(R.id.time_picker_vv_hour);
			goalWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, items));
			goalWheel.setCyclic(false);
			// goal items start at 6000 steps, 1000 steps apart
			int goalIndex = (goalSteps / 1000) - 6;
			// A stored goal of 10000 steps selects row 10000 / 1000 - 6 = 4.
			goalWheel.setCurrentItem(goalIndex);

			TextView title = (TextView) view.findViewById(R.id.time_picker_title_tv);
			title.setText(R.string.setting_purpose_sport);

			Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);
			Button btn_comfirm = (Button) view.findViewById(R.id.btn_confirm);
			btn_comfirm.setOnClickListener(new GoalConfirmListener(this, items, dialog));

			btn_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	protected void suspend() {
		// save only when a value was changed
		if ((sleepString != null && !sleepString.equals(originalSleepString)) || (goalString != null && !goalString.equals(originalGoalString))) {
			// Both strings are uploaded together even when only one of them changed.
			Logger2.log("sportString == " + goalString + " ++++ sleepString == " + sleepString);
			repository.uploadAims(sleepString, goalString, false);
			ToastUtil.show(context, getString(R.string.aim_set_success_hint));
			// The saved values are the new originals, so a later pause saves only a new change.
			originalSleepString = sleepString;
			originalGoalString = goalString;
		}
	}

	@Override
	protected void stopTasks() {
		// Syncs aims to the device only while the BLE connection is in the CONNECTED state, then
		// continues with the base class shutdown.
		if (ConnectionState.CONNECTED == BleServer.getInstance(context).connectionState) {
			new SyncTask(context).syncAims(new UserLoader(context).loadUser());
		}
		super.stopTasks();
	}

	/**
	 * Entry point used by the settings menu.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, MyPurposeActivity.class));
	}

}
