/*
 * Edits the sedentary reminder. On init it loads a comma-separated setting from
 * CloudSettingsManager and parses it into an interval index, start and end hour/minute strings and
 * an enabled flag, then shows them. The wheel dialogs hand these package-visible fields to the
 * listener classes, which write the user's picks back into them. When the screen is suspended, the
 * fields are rebuilt into a string. If that string differs from the one loaded, it is stored, and
 * it is also sent to the band when BLE is connected.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseMatteActivity;
import com.ixdevia.iwan2.common.db.entity.Other.Type;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.iwan2.common.server.sync.BandManager;
import com.ixdevia.iwan2.module.ViewStateUtil;
import com.ixdevia.wheel.widget.WheelView;
import com.ixdevia.wheel.widget.adapters.ArrayWheelAdapter;
import com.ixdevia.wheel.widget.adapters.NumericWheelAdapter;
import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;
import dolphin.tools.util.Logger2;
import dolphin.tools.util.ToastUtil;

public class LongSitActivity extends BaseMatteActivity implements OnClickListener {

	private TextView titleText;
	Context context;

	CheckBox enableCheckBox;
	TextView startTimeText;
	TextView endTimeText;
	TextView intervalText;

	/**
	 * Start hour and minute (min) and end hour and minute (minute) are two-character strings, so
	 * they concatenate directly into the HHmm parts of the setting string.
	 */
	String startHour = "08";
	String min = "00";
	String endHour = "17";
	String minute = "00";
	/**
	 * Position in mMinuteArr and in the 0–3 mapping used by minutesToIndex and indexToMinutes.
	 */
	int intervalIndex = 0;
	/**
	 * True while the start time is being edited and false for the end time. onClick sets it before
	 * opening the time dialog, and LongSitTimeListener reads it.
	 */
	boolean startOrEnd = true;

	String[] mMinuteArr = null;// 分钟数据

	String sedentarySettings = null;// 久坐设置
	String osedentarySettings = null;// 原始久坐设置
	CloudSettingsManager sedentaryStore;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_long_sit);
		context = this;

		// An exception here is only printed, so the screen keeps whatever field values were set
		// before the failure.
		try {
			initSettings();
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSettings() {
		sedentaryStore = new CloudSettingsManager(context);
		if (sedentaryStore != null) {
			osedentarySettings = sedentaryStore.getSedentary();
			sedentarySettings = osedentarySettings;
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(getString(R.string.lesit));
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		startTimeText = (TextView) findViewById(R.id.tv_start);
		endTimeText = (TextView) findViewById(R.id.tv_end);
		intervalText = (TextView) findViewById(R.id.tv_interval);
		enableCheckBox = (CheckBox) findViewById(R.id.tb_enable);

		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		intervalText.setOnClickListener(this);

		RelativeLayout startLayout = (RelativeLayout) findViewById(R.id.layout_start);
		RelativeLayout endLayout = (RelativeLayout) findViewById(R.id.layout_end);
		RelativeLayout intervalLayout = (RelativeLayout) findViewById(R.id.layout_interval);

		enableCheckBox
				.setOnCheckedChangeListener(new LongSitCheckedListener(this,
						startLayout, endLayout, intervalLayout));

		// With nothing stored, a default of 30 minutes, 08:00–17:00, disabled is used. Both copies
		// are set, so suspend saves nothing unless the user changes something.
		if (sedentarySettings == null) {
			sedentarySettings = "030,0800,1700,0";
			osedentarySettings = "030,0800,1700,0";
		}

		// Format: interval minutes, start HHmm, end HHmm, enabled flag
		String[] sitArr = sedentarySettings.split(",");
		// The first three characters are the interval. For example, "030" parses to 30, which maps
		// to index 0.
		intervalIndex = minutesToIndex(Integer
				.parseInt(sitArr[0].substring(0, 3)));
		// The HHmm parts are split in two, so "0800" becomes startHour "08" and min "00".
		startHour = sitArr[1].substring(0, 2);
		min = sitArr[1].substring(2, 4);
		endHour = sitArr[2].substring(0, 2);
		minute = sitArr[2].substring(2, 4);

		// Only the exact flag "1" enables the reminder.
		if ("1".equals(sitArr[3])) {
			enableCheckBox.setChecked(true);
		} else {
			// The checkbox starts unchecked, so setChecked(false) fires no change and the listener
			// would not disable the layouts. They are disabled explicitly here.
			enableCheckBox.setChecked(false);
			ViewStateUtil.setViewsEnabled(startLayout, false);
			ViewStateUtil.setViewsEnabled(endLayout, false);
			ViewStateUtil.setViewsEnabled(intervalLayout, false);
		}

		mMinuteArr = getResources().getStringArray(R.array.long_sit_interval);
		// The interval array must have at least intervalIndex + 1 entries.
		intervalText.setText(mMinuteArr[intervalIndex]);
		startTimeText.setText(startHour + ":" + min);
		endTimeText.setText(endHour + ":" + minute);
	}

	@Override
	protected void suspend() {
		// Produces the same format that initViews parses. For example, index 2, 07:30 to 18:00,
		// checked gives "075,0730,1800,1".
		sedentarySettings = indexToMinutes(intervalIndex) + "," + startHour + min + ","
				+ endHour + minute + "," + (enableCheckBox.isChecked() ? 1 : 0);
		if (!sedentarySettings.equals(osedentarySettings)) { // 不相等，保存数据
			Logger2.log("sitString==" + sedentarySettings);

			// Stores a sedentaryToBand value of "0" through OtherStore before the new setting is
			// saved.
			new OtherStore(context).saveValue(null,
					Type.sedentaryToBand, "0", true);

			sedentaryStore.setSedentary(sedentarySettings, false);
			// The saved value becomes the original, so the next pause saves only a new change.
			osedentarySettings = sedentarySettings;

			BleServer bleServer = BleServer.getInstance(context);
			if (ConnectionState.CONNECTED == bleServer.connectionState) {
				// 手环连接，马上同步设置到手环
				BandManager.syncSedentary(this, sedentarySettings);
			}
			ToastUtil.show(context, getString(R.string.afar));
		}
	}

	/**
	 * Maps 30, 60, 75 and 90 minutes to indexes 0 to 3. Any other value, such as 45, falls back to
	 * index 1 (60 minutes).
	 */
	private int minutesToIndex(int minutes) {
		int index = 1;
		switch (minutes) {
		case 30:
			index = 0;
			break;
		case 60:
			index = 1;
			break;
		case 75:
			index = 2;
			break;
		case 90:
			index = 3;
			break;
		}
		return index;
	}

	/**
	 * Inverse of minutesToIndex, giving zero-padded three-digit minutes. An index outside 0–3
	 * yields "030".
	 */
	private String indexToMinutes(int index) {
		String s = "030";
		if (index == 0) {
			s = "030";
		} else if (index == 1) {
			s = "060";
		} else if (index == 2) {
			s = "075";
		} else if (index == 3) {
			s = "090";
		}
		return s;
	}

	/**
	 * The title back button leaves the screen. The start and end labels share one time dialog that
	 * is told apart by startOrEnd. The interval label opens the interval wheel. Dialog errors are
	 * only printed.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btn_title_left == id) {
			pressBack();
		} else if (R.id.tv_start == id) {
			startOrEnd = true;
			try {
				showTimeDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (R.id.tv_end == id) {
			startOrEnd = false;
			try {
				showTimeDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (R.id.tv_interval == id) {
			try {
				showIntervalDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens a single-wheel dialog over the interval names, preset to the current index. OK stores
	 * the picked index through LongSitIntervalListener, and LongSitIntervalCancelListener handles
	 * cancel.
	 */
	private void showIntervalDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		if (!dialog.isShowing()) {
			dialog.show();
			View view = LayoutInflater.from(this).inflate(
					R.layout.wheel_popup_layout, null);
			// The content is set after show(), and tapping outside does not close the dialog, so
			// it ends only through its buttons.
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(false);

			TextView title = (TextView) view
					.findViewById(R.id.rm_popupTitleBar_tvTitle);
			title.setText(R.string.sprt);

			final WheelView wheelView = (WheelView) view
					.findViewById(R.id.rm_popupTitleBar_wvThunderWheel);
			wheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, mMinuteArr));
			// The wheel is not cyclic, so the list stops at its first and last entries.
			wheelView.setCyclic(false);
			wheelView.setCurrentItem(intervalIndex);

			Button btnOK = (Button) view.findViewById(R.id.btn_OK);
			Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

			btnOK.setOnClickListener(new LongSitIntervalListener(this, dialog,
					wheelView));

			btnCancel.setOnClickListener(new LongSitIntervalCancelListener(this, dialog));
		}
	}

	/**
	 * Reuses the wheel popup layout with its hidden minute wheel made visible. Hours run from 0 to
	 * 23 and minutes from 0 to 59 (shown as "%02d"). Both wheels wrap around.
	 */
	private void showTimeDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		if (!dialog.isShowing()) {
			dialog.show();
			View view = LayoutInflater.from(this).inflate(
					R.layout.wheel_popup_layout, null);
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(false);

			TextView title = (TextView) view
					.findViewById(R.id.rm_popupTitleBar_tvTitle);
			final WheelView hours = (WheelView) view
					.findViewById(R.id.rm_popupTitleBar_wvThunderWheel);
			final WheelView mins = (WheelView) view
					.findViewById(R.id.rm_popupTitleBar_wv_timeMimute);

			mins.setVisibility(View.VISIBLE);

			NumericWheelAdapter timeHourPick = new NumericWheelAdapter(this, 0, 23);
			NumericWheelAdapter timeMinutePick = new NumericWheelAdapter(this, 0, 59,
					"%02d");
			hours.setViewAdapter(timeHourPick);
			mins.setViewAdapter(timeMinutePick);
			hours.setCyclic(true);
			mins.setCyclic(true);

			// The wheel item index equals the value, so parseInt("08") selects item 8.
			if (startOrEnd) {
				title.setText(R.string.astp);
				hours.setCurrentItem(Integer.parseInt(startHour));
				mins.setCurrentItem(Integer.parseInt(min));
			} else {
				title.setText(R.string.aetp);
				hours.setCurrentItem(Integer.parseInt(endHour));
				mins.setCurrentItem(Integer.parseInt(minute));
			}
			Button btnOK = (Button) view.findViewById(R.id.btn_OK);
			Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
			btnOK.setOnClickListener(new LongSitTimeListener(this, hours, mins,
					dialog));

			btnCancel.setOnClickListener(new LongSitTimeCancelListener(this, dialog));
		}
	}

	/**
	 * Launches this screen from any Context.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, LongSitActivity.class);
		context.startActivity(intent);
	}
}
