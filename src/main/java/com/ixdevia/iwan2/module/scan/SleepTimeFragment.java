/*
 * Reads the stored sleep time, or the default when none is stored, splits it into hour and minute
 * strings and shows them. Either row then opens a two-wheel picker for its time. The four strings
 * and switchChecked hold the fragment's state, and the picker dialog's listeners are given this
 * fragment. On a Back key release the value is rebuilt from that state, saved and sent to the
 * band.
 */
package com.ixdevia.iwan2.module.scan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.server.OtherStore;
import com.ixdevia.wheel.widget.WheelView;
import com.ixdevia.wheel.widget.adapters.NumericWheelAdapter;

/**
 * The band's sleep time: a switch and the start and end times, each picked on two wheels. Going
 * back stores them as SlpTime ("1,2230,0730": on, 22:30 to 07:30) and sends AT+SLPTIME.
 */
public class SleepTimeFragment extends BaseFragment {
	boolean switchChecked;
	ViewGroup startRow, endRow;
	boolean pickingStart;
	/**
	 * Each is kept as two-digit text, as in the stored value (e.g. "07"), and they are joined back
	 * without a separator.
	 */
	String startHour, startMinute, endHour, endMinute;
	TextView startTimeView, endTimeView;
	private OtherStore store;

	public static void launch(Context context) {
		CommonPortraitActivity.launch(context, SleepTimeFragment.class.getName());
	}

	@Override
	protected View onCreateView1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sleep_time, container, false);
		store = new OtherStore(getActivity());
		String value = store.getOtherValue(null, Other.Type.SlpTime);
		// The value must be "switch,HHMM,HHMM" with four digits per time, because the substrings
		// below take fixed positions.
		String[] parts = (value == null ? "1,2230,0730" : value).split(",");
		switchChecked = "1".equals(parts[0]);
		startHour = parts[1].substring(0, 2);
		startMinute = parts[1].substring(2, 4);
		endHour = parts[2].substring(0, 2);
		endMinute = parts[2].substring(2, 4);
		startRow = (ViewGroup) view.findViewById(R.id.row_sleep_start);
		endRow = (ViewGroup) view.findViewById(R.id.row_sleep_end);
		startTimeView = (TextView) view.findViewById(R.id.txt_sleep_start);
		endTimeView = (TextView) view.findViewById(R.id.txt_sleep_end);
		startTimeView.setText(startHour + ":" + startMinute);
		endTimeView.setText(endHour + ":" + endMinute);
		CompoundButton toggle = (CompoundButton) view.findViewById(R.id.switch_sleep_time);
		SwitchCheckedListener switchListener = new SwitchCheckedListener(this);
		toggle.setOnCheckedChangeListener(switchListener);
		toggle.setChecked(switchChecked);
		// setChecked calls the listener only when the state changes, so the listener is also
		// called directly to apply the initial state in every case.
		switchListener.onCheckedChanged(toggle, switchChecked);
		startRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPicker(true);
			}
		});
		endRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPicker(false);
			}
		});
		return view;
	}

	void showPicker(boolean start) {
		// Records which row opened the picker. The picker's button listeners are given this
		// fragment.
		pickingStart = start;
		Dialog dialog = new AlertDialog.Builder(getActivity()).create();
		// AlertDialog builds its own layout when it is first shown, so the content view is
		// replaced only after show().
		dialog.show();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_popup_layout, null);
		dialog.getWindow().setContentView(view);
		((TextView) view.findViewById(R.id.rm_popupTitleBar_tvTitle)).setText(start ? R.string.astp : R.string.aetp);
		WheelView hours = (WheelView) view.findViewById(R.id.rm_popupTitleBar_wvThunderWheel);
		WheelView minutes = (WheelView) view.findViewById(R.id.rm_popupTitleBar_wv_timeMimute);
		minutes.setVisibility(View.VISIBLE);
		// Both adapters start at 0, so a wheel index is the hour or minute itself.
		hours.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 23));
		minutes.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 59, "%02d"));
		// parseInt drops the leading zero, so "07" selects index 7, which is hour 7.
		hours.setCurrentItem(Integer.parseInt(start ? startHour : endHour));
		minutes.setCurrentItem(Integer.parseInt(start ? startMinute : endMinute));
		((Button) view.findViewById(R.id.btn_OK)).setOnClickListener(new TimePickerConfirmListener(this, hours, minutes, dialog));
		((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogDismissListener(this, dialog));
	}

	@Override
	public boolean onKeyUpWithTopFragment(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// For example, off from 23:00 to 06:15 gives "0,2300,0615". It is saved and sent on
			// every Back release, whether or not anything changed.
			String value = (switchChecked ? "1" : "0") + "," + startHour + startMinute + "," + endHour + endMinute;
			store.saveValue(null, Other.Type.SlpTime, value);
			AtCommands.setSleepTime(getActivity(), value);
		}
		// After saving, the key event is still passed on to the base class.
		return super.onKeyUpWithTopFragment(keyCode, event);
	}
}
