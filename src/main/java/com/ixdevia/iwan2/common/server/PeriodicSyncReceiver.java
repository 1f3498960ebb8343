/*
 * Drives a periodic heart-rate cycle with a Handler and local broadcasts. start registers for
 * ACTION and posts a tick, and each tick runs SyncIntervalTask, which refreshes syncInterval and
 * syncs stored heart rates. A WHAT_NEXT_TICK broadcast schedules the next tick 25 seconds later. A
 * WHAT_QUERY_SYNC_INTERVAL broadcast asks the connected band for a heart rate once syncInterval
 * has passed since the last request. HeartTestCallback sends both broadcasts. handleMessage never
 * reschedules itself, so the loop continues only while something broadcasts WHAT_NEXT_TICK.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.ble.BleCallbackAdapter;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;
import com.ixdevia.iwan2.common.server.ble.BlePacket;

import dolphin.tools.ble.BleServer;
import dolphin.tools.ble.ConnectionState;

public class PeriodicSyncReceiver extends SafeBroadcastReceiver implements Handler.Callback {

	public static final String ACTION = "fitbnad1." + PeriodicSyncReceiver.class.getName() + ".ACTION";
	public static final String KEY = "key";
	public static final int WHAT_NEXT_TICK = 1;
	public static final int WHAT_QUERY_SYNC_INTERVAL = 2;

	private boolean started = false;
	private final long tickDelay = 25000L;
	private Handler handler;
	private Context context;
	/**
	 * In milliseconds; package-private so that SyncIntervalTask can raise it from the intelParam1
	 * setting.
	 */
	long syncInterval = 5 * 60 * 1000;// 定时上传间隔（单位:毫秒）
	private long lastSyncTime;

	/** The band's measured heart rate is stored for the next upload. */
	private final BleCallbackAdapter heartRateReply = new BleCallbackAdapter() {
		@Override
		public void onResult(BlePacket packet) {
			// Only all-digit values are recorded, so an empty or signed reply is ignored.
			if (packet.value != null && packet.value.matches("\\d+")) {
				new HeartRateManager(context).recordHeartRate(Integer.parseInt(packet.value));
			}
		}
	};

	public PeriodicSyncReceiver(Context context) {
		this.context = context;
	}

	public synchronized static void sendAction(Context context, int state) {
		Intent intent = new Intent(ACTION);
		intent.putExtra(KEY, state);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case WHAT_NEXT_TICK:
				new SyncIntervalTask(this, context).execute();
				break;
		}
		return false;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		// A broadcast without a KEY extra reads as 0 and matches no case.
		switch (intent.getIntExtra(KEY, 0)) {
			case WHAT_NEXT_TICK:
				handler.removeMessages(WHAT_NEXT_TICK);// remove any previous
														// scheduled
				handler.sendEmptyMessageDelayed(WHAT_NEXT_TICK, tickDelay);
				break;
			case WHAT_QUERY_SYNC_INTERVAL:
				LogUtils.log("System.currentTimeMillis() = " + System.currentTimeMillis() + " ; a = " + lastSyncTime + " ; b = "
						+ (System.currentTimeMillis() - lastSyncTime));
				// lastSyncTime advances even when the band is not connected, so the next query
				// waits a full interval.
				if ((System.currentTimeMillis() - lastSyncTime) > syncInterval) {
					lastSyncTime = System.currentTimeMillis();
					if (ConnectionState.CONNECTED == BleServer.getInstance(context).connectionState) {
						AtCommands.queryHeartRate(context, heartRateReply);
					}
				}
				break;
		}
		super.onReceiveIntent(context, intent);
	}

	public void start() {
		if (!started) {
			LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
			handler = new Handler(this);
			// Backdating makes the first query due 60 s after start: elapsed time reads as (now -
			// start) + 240000, which exceeds 300000 once 60000 ms have passed.
			lastSyncTime = System.currentTimeMillis() - syncInterval + 60000;// 定时60s
			handler.sendEmptyMessage(WHAT_NEXT_TICK);
		}
		started = true;
	}

	public void stop() {
		if (started) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			started = false;
			if (handler != null) {
				handler.removeMessages(WHAT_NEXT_TICK);// unschedule
			}
		}
	}

}
