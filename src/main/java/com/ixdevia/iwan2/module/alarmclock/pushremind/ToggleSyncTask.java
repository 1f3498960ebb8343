/*
 * Writes the master switch state through the fragment's OtherStore off the UI thread, under the
 * same notificationToggle type that LoadAppsTask reads back.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.os.AsyncTask;

import com.ixdevia.iwan2.common.db.entity.Other;

class ToggleSyncTask extends AsyncTask<Void, Void, Void> {
	final NotificationToggleListener listener;
	final boolean enabled;
	
	ToggleSyncTask(NotificationToggleListener listener, boolean enabled) {
		this.listener = listener;
		this.enabled = enabled;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveToggle(params);
	}
	
	protected Void saveToggle(Void... params) {
		// Stored as the string "1" or "0", and only "1" reads as on.
		listener.fragment.server.saveValue(null, Other.Type.notificationToggle, "" + (enabled ? 1 : 0));
		return null;
	}
}
