/*
 * Finishes the given BaseMatteActivity when an intent with the finish action arrives. Each
 * BaseMatteActivity registers its own instance locally, so one finish broadcast closes every such
 * activity still registered.
 */
package com.ixdevia.iwan2.common.app.activity;

import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;

class ActivityFinishReceiver extends SafeBroadcastReceiver {

	final BaseMatteActivity activity;
	
	ActivityFinishReceiver(BaseMatteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		super.onReceiveIntent(context, intent);
		if ("fitbnad1.com.ixdevia.fitband.finish".equals(intent.getAction())) {
			this.activity.finish();
		}
	}
}
