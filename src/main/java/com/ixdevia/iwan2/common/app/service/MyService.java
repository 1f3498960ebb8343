package com.ixdevia.iwan2.common.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixdevia.iwan2.common.server.CallReminder;
import com.ixdevia.iwan2.common.server.ReminderSoundPlayer;
import com.ixdevia.iwan2.common.server.SyncService;
import com.ixdevia.iwan2.common.server.ble.BleManager;

/**
 * The app's service: it owns the band link (BleManager), started on the service's looper when the
 * service is created and released when it is destroyed, with the call reminder and the reminder
 * sound. Screens bind to it; logout stops it.
 */
public class MyService extends Service {
	private final LocalBinder binder = new LocalBinder(this);
	private BleManager bleManager;
	private CallReminder callReminder;
	private ReminderSoundPlayer reminderSoundPlayer;

	/** Starts the service if needed and binds conn to it. */
	public static void bind(Context context, ServiceConnection conn) {
		Intent intent = new Intent(context, MyService.class);
		context.startService(intent);
		context.bindService(intent, conn, BIND_AUTO_CREATE);
	}

	public static void stop(Context context) {
		context.stopService(new Intent(context, MyService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		bleManager = new BleManager(this);
		bleManager.start();
		bleManager.connect();
		// The band's call reminder and reminder sound, the contacts they name, and the upgrade check.
		callReminder = new CallReminder(this);
		callReminder.register();
		reminderSoundPlayer = new ReminderSoundPlayer(this);
		reminderSoundPlayer.start();
		SyncContractsService.launch(this);
		new SyncService(this).sync(null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		callReminder.unregister();
		reminderSoundPlayer.stop();
		if (bleManager.isReady()) {
			bleManager.release();
		}
		super.onDestroy();
	}

	public boolean isReady() {
		return bleManager != null && bleManager.isReady();
	}

	public BleManager getBleHelper() {
		return bleManager;
	}
}
