/*
 * Starts SyncContractsService through its launch helper on every broadcast received, whatever the
 * intent. Failures are printed by SafeBroadcastReceiver.
 */
package com.ixdevia.iwan2.common.app.broadcastreceiver;

import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.common.app.service.SyncContractsService;

public class SyncContaractsBroadcastReceiver extends SafeBroadcastReceiver {

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		super.onReceiveIntent(context, intent);
		SyncContractsService.launch(context);
	}
	
}
