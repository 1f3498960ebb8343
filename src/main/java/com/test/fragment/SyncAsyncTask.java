/*
 * Background task that runs SyncService.sync with a null argument off the main thread and returns
 * no result.
 */
package com.test.fragment;

import android.os.AsyncTask;

import com.ixdevia.iwan2.common.server.SyncService;

class SyncAsyncTask extends AsyncTask<Void, Void, Void>{


	final SyncTriggerAction owner;
	
	SyncAsyncTask(SyncTriggerAction owner) {
		this.owner = owner;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		//运行数据同步服务
        new SyncService(owner.fragment.activity).sync(null);
		return null;
	}

}
