package com.ixdevia.dfu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The Bluetooth firmware transfer service. Only its name is here so far; the upgrade issue writes
 * the transfer.
 */
public class NordicDfuService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
