package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the BLE DFU library's base service, which the registry doesn't serve. It talks to
 * no band: it reads the firmware file named by EXTRA_FILE_PATH in 20-byte packets and reports the
 * steps the app listens for as local broadcasts: BROADCAST_PROGRESS with EXTRA_DATA -1
 * (connecting), -2 (starting), each new percentage, then -6 (completed); BROADCAST_ERROR when the
 * file can't be read. The last step is also shown as a notification that opens
 * getNotificationTarget().
 */
public abstract class DfuBaseService extends IntentService {

	public static final String BROADCAST_PROGRESS = "no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS";
	public static final String BROADCAST_ERROR = "no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR";
	public static final String EXTRA_DATA = "no.nordicsemi.android.dfu.extra.EXTRA_DATA";
	public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
	public static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
	public static final String EXTRA_PROGRESS = "no.nordicsemi.android.dfu.extra.EXTRA_PROGRESS";
	/** The file can't be read. */
	public static final int ERROR_FILE_NOT_FOUND = 4097;
	static final int PACKET = 20;

	public DfuBaseService() {
		super(DfuBaseService.class.getName());
	}

	/** The activity a tap on the notification opens. */
	protected abstract Class<? extends Activity> getNotificationTarget();

	@Override
	protected void onHandleIntent(Intent intent) {
		String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
		String path = intent.getStringExtra(EXTRA_FILE_PATH);
		report(address, -1);
		InputStream in;
		try {
			in = new FileInputStream(path);
		} catch (Exception e) {
			Intent error = new Intent(BROADCAST_ERROR);
			error.putExtra(EXTRA_DATA, ERROR_FILE_NOT_FOUND);
			error.putExtra(EXTRA_DEVICE_ADDRESS, address);
			LocalBroadcastManager.getInstance(this).sendBroadcast(error);
			notify(ERROR_FILE_NOT_FOUND);
			return;
		}
		report(address, -2);
		long size = Math.max(new File(path).length(), 1);
		byte[] packet = new byte[PACKET];
		long sent = 0;
		int last = 0;
		try {
			for (int n; (n = in.read(packet)) != -1; ) {
				sent += n;
				int percent = (int) (sent * 100 / size);
				if (percent != last) {
					report(address, last = percent);
				}
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		report(address, -6);
		notify(-6);
	}

	private void report(String address, int progress) {
		Intent intent = new Intent(BROADCAST_PROGRESS);
		intent.putExtra(EXTRA_DATA, progress);
		intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void notify(int progress) {
		Intent target = new Intent(this, getNotificationTarget());
		target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		target.putExtra(EXTRA_PROGRESS, progress);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_upload_done)
				.setContentTitle(progress == -6 ? "DFU completed" : "DFU error")
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, target,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(283, builder.build());
	}
}
