/*
 * Listens for ACTION_UPDATE_ALERT broadcasts for an AlertActivity and either cancels or updates
 * its alert, passing each call a new OtherStore.
 */
package com.ixdevia.iwan2.module.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.common.server.OtherStore;

class AlertUpdateReceiver extends BroadcastReceiver {
	final AlertActivity activity;
	AlertUpdateReceiver(AlertActivity act){
		activity = act;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (AlertActivity.ACTION_UPDATE_ALERT.equals(action)) {
			// A state of 0 cancels the alert and any other value updates it. A missing extra
			// defaults to 0 and so cancels.
			int state = intent.getIntExtra("com.ixdevia.iwan2.UpdateAlert", 0);
			OtherStore otherStore = new OtherStore(activity);
			if (state == 0) {
				activity.cancelAlert(otherStore);
			} else {
				activity.updateAlert(otherStore);
			}
		}
	}
}
