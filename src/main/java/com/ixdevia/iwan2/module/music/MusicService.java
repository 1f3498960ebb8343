/*
 * Background player whose playlist and position come from static fields that MusicMain and
 * MusicLib set before starting it. Each start either toggles pause or restarts playback from
 * playIndex. isPlaying and isStopped are static so the player screen can read them: stopMusic sets
 * both to stopped, and a successful playMusic sets both to playing. Each song gets an ongoing
 * notification whose buttons broadcast this service's actions back to its receiver, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ixdevia.iwan2.module.music;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays MusicService.playList from playIndex on a MediaPlayer. Its receiver takes the notification's
 * buttons and the phone state; the time handler reports the position once a second.
 */
public class MusicService extends Service {
	public static final String ACTION_NEXT = "com.ixdevia.iwan2.music.NEXT";
	public static final String ACTION_PREVIOUS = "com.ixdevia.iwan2.music.PREVIOUS";
	public static final String ACTION_STOP = "com.ixdevia.iwan2.music.STOP";
	public static final String ACTION_PLAY = "com.ixdevia.iwan2.music.PLAY";
	public static final String ACTION_CLOSE = "com.ixdevia.iwan2.music.CLOSE";
	public static final String ACTION_RESUME = "com.ixdevia.iwan2.music.RESUME";

	/**
	 * A paused song means isPlaying is false while isStopped is still false. Only stopMusic sets
	 * isStopped.
	 */
	static boolean isStopped = true;
	static boolean isPlaying = false;
	static int playIndex = 0;
	static List<String> playList = new ArrayList<String>();
	/**
	 * Static and assigned in onCreate, so it stays null until the service has been created once.
	 */
	static NotificationManager notificationManager;

	MediaPlayer mediaPlayer;
	Handler handler;
	Context context;
	int currentTime;
	private MusicServiceReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		handler = new MusicServiceTimeHandler(this);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		receiver = new MusicServiceReceiver(this);
		IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		for (String action : new String[] { ACTION_NEXT, ACTION_PREVIOUS, ACTION_STOP, ACTION_PLAY,
				ACTION_CLOSE, ACTION_RESUME, "com.ixdevia.iwan2.exitsport" }) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter);
	}

	/**
	 * ACTION_PLAY toggles the loaded track; any other start plays playList from playIndex.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_PLAY.equals(intent.getAction())) {
			togglePlay();
		} else {
			// The old player is released first, so starting a new song never leaves two players
			// sounding.
			stopMusic();
			playMusic();
		}
		// Only a showing player screen is told to redraw.
		if (MusicMain.isShowing) {
			sendBroadcast(new Intent("com.music.exist"));
		}
		// Not sticky: if the process is killed, the system does not restart the service to replay.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stopMusic();
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	void playMusic() {
		// With no songs nothing is built, and the flags keep whatever the caller left. After
		// onStartCommand's stopMusic, that is stopped.
		if (playList.isEmpty()) {
			return;
		}
		String path = playList.get(playIndex);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new MusicServicePreparedListener(this));
			mediaPlayer.setDataSource(path);
			// prepare() loads the file on this thread before start(). A bad path or an unsupported
			// file throws into the catch.
			mediaPlayer.prepare();
			mediaPlayer.start();
			isPlaying = true;
			isStopped = false;
			showNotification(MusicLib.songName(path));
		} catch (Exception e) {
			e.printStackTrace();
			// Releases the half-built player and resets both flags to stopped.
			stopMusic();
		}
	}

	void stopMusic() {
		// Drops queued messages of code 1 from the time handler before the player goes away.
		handler.removeMessages(1);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
		isStopped = true;
	}

	void togglePlay() {
		// No player is loaded, e.g. after a failed start, so this plays from playIndex instead.
		if (mediaPlayer == null) {
			playMusic();
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			isPlaying = false;
		} else {
			mediaPlayer.start();
			isPlaying = true;
		}
	}

	/**
	 * Notification 0 names the song, opens the player and carries its previous, play, next and
	 * close buttons as this service's actions.
	 */
	private void showNotification(String title) {
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MusicMain.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(title)
				.setContentIntent(open).setOngoing(true)
				.addAction(android.R.drawable.ic_media_previous, "", broadcast(ACTION_PREVIOUS))
				.addAction(android.R.drawable.ic_media_pause, "", broadcast(ACTION_PLAY))
				.addAction(android.R.drawable.ic_media_next, "", broadcast(ACTION_NEXT))
				.addAction(android.R.drawable.ic_menu_close_clear_cancel, "", broadcast(ACTION_CLOSE))
				.build();
		// The id is 0 each time, so a new song replaces the previous notification rather than
		// adding another.
		notificationManager.notify(0, notification);
	}

	private PendingIntent broadcast(String action) {
		// All four PendingIntents use request code 0. Their different actions keep them apart.
		return PendingIntent.getBroadcast(this, 0, new Intent(action), 0);
	}
}
