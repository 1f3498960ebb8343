/*
 * Handles the server's reply to a heart-rate upload. On success it marks the uploaded HeartRate
 * synced and saves it, stores the returned code as the intelParam1 setting, then asks
 * PeriodicSyncReceiver to recheck the sync interval and to schedule the next tick. On failure it
 * only schedules the next tick, so the record stays unsynced and the loop keeps running.
 */
package com.ixdevia.iwan2.common.server;

import com.alibaba.fastjson.JSON;
import com.ixdevia.iwan2.common.api.http.intelentity.handler.IntelResponseHandler;
import com.ixdevia.iwan2.common.api.http.intelentity.response.HeartTestResponse;
import com.ixdevia.iwan2.common.db.entity.HeartRate;
import com.ixdevia.iwan2.common.db.entity.Other;

import dolphin.tools.util.StringUtil;

import org.apache.http.Header;

class HeartTestCallback extends IntelResponseHandler {

	final HeartRateManager scheduler;
	final HeartRate rate;

	HeartTestCallback(HeartRateManager scheduler, HeartRate rate) {
		this.scheduler = scheduler;
		this.rate = rate;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		if(rate!=null){
			rate.setSync(true);
			new HeartRateUpdateTask(this, scheduler.context).execute();
		}

		if (!StringUtil.isEmpty(content)) {
			HeartTestResponse response = JSON.parseObject(content, HeartTestResponse.class);
			OtherStore store = new OtherStore(scheduler.context);
			// A positive code is stored as text, and a negative code leaves the setting unchanged.
			// SyncIntervalTask reads the setting as seconds and needs more than 300, so the
			// default of 25 never replaces the interval.
			if(response.getCode()>0){
				store.saveTypeValue(Other.Type.intelParam1,""+response.getCode());
			}else if(response.getCode()==0){//保存默认值
				store.saveTypeValue(Other.Type.intelParam1, "25");
			}
		}
		PeriodicSyncReceiver.sendAction(scheduler.context, PeriodicSyncReceiver.WHAT_QUERY_SYNC_INTERVAL);
		PeriodicSyncReceiver.sendAction(scheduler.context, PeriodicSyncReceiver.WHAT_NEXT_TICK);
	}

	@Override
	public void onFailure(String errorMessage, Throwable cause) {
		super.onFailure(errorMessage, cause);
		PeriodicSyncReceiver.sendAction(scheduler.context, PeriodicSyncReceiver.WHAT_NEXT_TICK);
	}

}
