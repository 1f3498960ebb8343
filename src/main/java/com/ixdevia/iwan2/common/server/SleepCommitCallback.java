/*
 * Handles the reply to the first sleep upload. A non-empty body is saved in one transaction by
 * SaveSleepListTask, and then a sync is requested. SaveSleepListTask reads user, sleepData and
 * owner through this handler.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.intelentity.request.CommitSleep;
import com.ixdevia.iwan2.common.db.entity.User;
import dolphin.tools.util.StringUtil;

class SleepCommitCallback extends ResponseHandler {
	
	final SleepUploader owner;
	final User user;
	final CommitSleep sleepData;
	
	SleepCommitCallback(SleepUploader owner, Context context, User user, CommitSleep sleepData) {
		super(context);
		this.owner = owner;
		this.user = user;
		this.sleepData = sleepData;
	}
	
	@Override
	public void onDataReceived(Context context, String data) {
		if (!StringUtil.isEmpty(data)) {
			new SaveSleepListTask(this, context).executeInTransaction(data);
			SyncTask.requestSync(context);
		}
	}
}
