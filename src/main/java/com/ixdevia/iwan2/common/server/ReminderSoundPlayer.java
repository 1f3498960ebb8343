/*
 * Plays a reminder sound whenever a reminder broadcast arrives within the app. start loads the
 * sound and registers ReminderReceiver for ACTION through LocalBroadcastManager, and sendReminder
 * broadcasts ACTION. The receiver then plays the sound through the shared soundPool and soundId.
 * stop unregisters the receiver and releases the pool, so reminders sound only between a start and
 * the next stop.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.content.LocalBroadcastManager;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;

public class ReminderSoundPlayer {
	
	public static final String ACTION = "fitbnad1." + ReminderSoundPlayer.class.getName();
	
	private SafeBroadcastReceiver receiver = new ReminderReceiver(this);
	
	private Context context;
	/**
	 * Shared with ReminderReceiver. It is null after stop until start builds a new pool.
	 */
	SoundPool soundPool;
	int soundId;
	boolean playing;

	public ReminderSoundPlayer(Context context) {
		this.context = context;
		soundPool = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);
	}
	
	public void start() { // 注册提醒广播
		playing = true;
		// stop releases and nulls the pool, so a restart needs a new one.
		if (soundPool == null) {
			soundPool = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);
		}
		soundId = soundPool.load(context, R.raw.reminder, 1);
		
		IntentFilter filter = new IntentFilter(ACTION);
		LocalBroadcastManager.getInstance(context).registerReceiver(
				receiver, filter);
	}
	
	public synchronized static void sendReminder(Context context) {
		Intent intent = new Intent(ACTION);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	public void stop() { // 注销提醒广播
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
