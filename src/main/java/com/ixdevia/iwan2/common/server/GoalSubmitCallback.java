/*
 * Response handler for a goal submission. When the server answers, it runs OtherSyncTask with
 * itself as owner, asks SyncTask for a sync, then logs success. It also holds the original and
 * updated Other values, which onDataReceived itself does not read.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.db.entity.Other;
import dolphin.tools.util.Logger2;

class GoalSubmitCallback extends ResponseHandler {
	
	final AimSync owner;
	final Other original;
	final Other updated;

	GoalSubmitCallback(AimSync owner, Context context, Other original, Other updated) {
		super(context);
		this.owner = owner;
		this.original = original;
		this.updated = updated;
	}

	@Override
	public void onDataReceived(Context context, String data) {
		new OtherSyncTask(this, context).execute(new Void[0]);
		SyncTask.requestSync(context);
		Logger2.log("提交目标成功");
	}

}
