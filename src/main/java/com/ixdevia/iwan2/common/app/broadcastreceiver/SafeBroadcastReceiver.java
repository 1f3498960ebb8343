/*
 * Receiver base whose final onReceive delegates to onReceiveIntent and prints any Throwable, so a
 * failing subclass handler does not escape the broadcast callback.
 */
package com.ixdevia.iwan2.common.app.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SafeBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			onReceiveIntent(context, intent);
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void onReceiveIntent(Context context, Intent intent) {
		
	}
}
