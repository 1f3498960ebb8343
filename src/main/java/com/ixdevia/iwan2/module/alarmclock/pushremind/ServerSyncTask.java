/*
 * Commits settings through CloudSettingsManager on a background thread when the screen pauses. The
 * null handler means no result comes back here.
 */
package com.ixdevia.iwan2.module.alarmclock.pushremind;

import android.os.AsyncTask;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;

class ServerSyncTask extends AsyncTask<Void, Void, Void> {
	final NotificationSettingsFragment fragment;
	
	ServerSyncTask(NotificationSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return syncWithServer(params);
	}
	
	protected Void syncWithServer(Void... params) {
		new CloudSettingsManager(fragment.activity).commitSettings((ResponseHandler) null);
		return null;
	}
}
