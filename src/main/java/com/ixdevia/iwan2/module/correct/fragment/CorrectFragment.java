/*
 * Shows the calibration screen and the calibration outcome. The button calls
 * AtCommands.calibrateDc. Any code reports an outcome through sendResult, which stores the success
 * flag in a static field and sends a local broadcast. The receiver reads that flag and shows the
 * matching dialog. The receiver is registered in onCreateView1 and removed in onDestroyView1, so
 * broadcasts sent while no view exists reach nothing.
 */
package com.ixdevia.iwan2.module.correct.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.app.fragment.BaseFragment;

public class CorrectFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * The same string is used by sendResult and by the filter in onCreateView1, so sender and
	 * receiver always match.
	 */
	private static final String actionName = "fitbnad1." + CorrectFragment.class.getName() + ".action";

	private SafeBroadcastReceiver receiver = new CorrectResultReceiver(this);

	public static void sendResult(Context context, boolean state) {
		Intent it = new Intent(actionName);
		// The flag is set before sending because the receiver reads this static field, not the
		// intent. The intent carries no data.
		showSuccess = state;
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}

	@Override
	public View onCreateView1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity is cached because the receiver builds its dialogs on it.
		activity = getActivity();
		View view = inflater.inflate(R.layout.alert_correct, null);
		view.findViewById(R.id.fragment_back).setOnClickListener(this);
		view.findViewById(R.id.btn).setOnClickListener(this);

		IntentFilter intentFilter = new IntentFilter(actionName);
		mLocalBroadcastManager.registerReceiver(receiver, intentFilter);
		return view;
	}

	Activity activity;

	@Override
	protected void onDestroyView1() {
		super.onDestroyView1();
		if (null != receiver) {
			mLocalBroadcastManager.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.fragment_back == v.getId()) {
			back();
		} else if (R.id.btn == v.getId()) {
			// Only the command is sent here. The dialog appears later, when a broadcast on
			// actionName arrives.
			AtCommands.calibrateDc(activity);
		}
	}

	/**
	 * This field is static, so all instances share it. It defaults to success, and the receiver
	 * sets it back to true after each dialog.
	 */
	static boolean showSuccess = true;
	AlertDialog dialog;
}
