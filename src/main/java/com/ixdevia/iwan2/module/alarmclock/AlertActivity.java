package com.ixdevia.iwan2.module.alarmclock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.module.alarmclock.pushremind.NotificationSettingsFragment;

/**
 * The reminders overview: the alarm (its time and an on/off switch), and the ways into the alarm
 * editor, the sedentary reminder and the app notification settings.
 */
public class AlertActivity extends BaseMatteActivity implements OnClickListener {
	/**
	 * Local broadcast with int extra "com.ixdevia.iwan2.UpdateAlert": 0 turns the alarm off,
	 * anything else shows the stored alarm again.
	 */
	public static final String ACTION_UPDATE_ALERT = "fitbnad1." + AlertActivity.class.getName();

	TextView stateText;
	TextView alarmText;
	CheckBox alarmCheckBox;
	/**
	 * The stored alarm, or null before one is set.
	 */
	String alarm;
	private AlertUpdateReceiver receiver;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.my_alert);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.alert);
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		findViewById(R.id.layout_alarm).setOnClickListener(this);
		findViewById(R.id.layout_long_sit).setOnClickListener(this);
		findViewById(R.id.layout_notification).setOnClickListener(this);
		stateText = (TextView) findViewById(R.id.tv_alert_state);
		alarmText = (TextView) findViewById(R.id.tv_alarm);
		alarmCheckBox = (CheckBox) findViewById(R.id.cb_alarm);
		alarmCheckBox.setOnCheckedChangeListener(new AlertCheckedListener(this));
		updateAlert(new OtherStore(this));

		receiver = new AlertUpdateReceiver(this);
		broadcastManager.registerReceiver(receiver, new IntentFilter(ACTION_UPDATE_ALERT));
	}

	@Override
	protected void release() {
		broadcastManager.unregisterReceiver(receiver);
		super.release();
	}

	/**
	 * Shows the stored alarm: its time and whether it is on.
	 */
	void updateAlert(OtherStore store) {
		Other other = store.findOther(null, Other.Type.alarm);
		alarm = other == null ? null : other.getValue();
		boolean on = alarm != null && alarm.endsWith(",1");
		alarmText.setText(alarm == null ? "--:--"
				: alarm.substring(0, 2) + ":" + alarm.substring(2, 4));
		alarmCheckBox.setChecked(on);
		stateText.setText(on ? R.string.on : R.string.off);
	}

	/**
	 * Turns the stored alarm off, on the phone and the band, and shows it.
	 */
	void cancelAlert(OtherStore store) {
		if (alarm != null && alarm.endsWith(",1")) {
			AlarmActivity.saveAlarm(this, alarm.substring(0, alarm.length() - 1) + "0");
		}
		updateAlert(store);
	}

	/**
	 * A switch turned on saves the alarm on; one turned off cancels it.
	 */
	@Override
	protected void suspend() {
		if (alarm == null || alarmCheckBox.isChecked() == alarm.endsWith(",1")) {
			return;
		}
		OtherStore store = new OtherStore(this);
		if (alarmCheckBox.isChecked()) {
			AlarmActivity.saveAlarm(this, alarm.substring(0, alarm.length() - 1) + "1");
			updateAlert(store);
		} else {
			cancelAlert(store);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_title_left == id) {
			pressBack();
		} else if (R.id.layout_alarm == id) {
			AlarmActivity.start(this);
		} else if (R.id.layout_long_sit == id) {
			LongSitActivity.start(this);
		} else if (R.id.layout_notification == id) {
			NotificationSettingsFragment.start(this);
		}
	}

	public static void launch(Context context) {
		context.startActivity(new Intent(context, AlertActivity.class));
	}
}
