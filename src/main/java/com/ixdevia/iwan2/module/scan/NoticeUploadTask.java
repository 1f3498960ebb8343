/*
 * Background AsyncTask that pushes settings to the cloud: doInBackground delegates to
 * uploadNotice, which builds a CloudSettingsManager on the owner's activity, commits with a null
 * response handler and returns null.
 */
package com.ixdevia.iwan2.module.scan;

import android.os.AsyncTask;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;

class NoticeUploadTask extends AsyncTask<Void, Void, Void>{
	
	final BandSettingsView owner;
	
	NoticeUploadTask(BandSettingsView owner){
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return uploadNotice(params);
	}

	protected Void uploadNotice(Void... params) {
		CloudSettingsManager manager = new CloudSettingsManager(owner.activity);
		manager.commitSettings((ResponseHandler)null);
		return null;
	}

}
