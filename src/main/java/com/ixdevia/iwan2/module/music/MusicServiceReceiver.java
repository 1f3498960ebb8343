/*
 * One receiver for phone-state changes and the service's playback-control actions, acting on
 * MusicService's player and the static fields shared by MusicService and MusicMain. Each action
 * string selects one branch; unmatched actions, and call states other than the three handled, do
 * nothing.
 */
package com.ixdevia.iwan2.module.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class MusicServiceReceiver extends BroadcastReceiver {
	final MusicService musicService;

	MusicServiceReceiver(MusicService musicservice) {
		super();
		musicService = musicservice;
	}

	public void onReceive(Context context, Intent intent) {
		if (android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED
				.equals(intent.getAction())) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService("phone");
			switch (tm.getCallState()) {
			case TelephonyManager.CALL_STATE_RINGING:
				// The same guard is used for all three call states, so idle restarts the player
				// only if the service's flags still mark it playing and not stopped.
				if (musicService.mediaPlayer != null && MusicService.isPlaying
						&& !MusicService.isStopped) {
					musicService.mediaPlayer.pause();
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (musicService.mediaPlayer != null && MusicService.isPlaying
						&& !MusicService.isStopped) {
					musicService.mediaPlayer.pause();
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:

				if (musicService.mediaPlayer != null && MusicService.isPlaying
						&& !MusicService.isStopped) {
					musicService.mediaPlayer.start();
				}
				break;
			}
		} else if (MusicService.ACTION_NEXT.equals(intent.getAction())) {
			musicService.stopMusic();
			// Wraps around: with 3 tracks, playIndex 2 goes to 0, otherwise it steps by one.
			if (MusicService.playIndex == MusicService.playList.size() - 1) {
				MusicService.playIndex = 0;
			} else {
				MusicService.playIndex++;
			}
			musicService.playMusic();
			// Keeps the main screen's index in step with the service, and only notifies the screen
			// while it is showing.
			MusicMain.currentIndex = MusicService.playIndex;
			if (MusicMain.isShowing) {
				musicService.context.sendBroadcast(new Intent(
						"com.music.exist"));
			}
		} else if (MusicService.ACTION_PREVIOUS.equals(intent.getAction())) {
			musicService.stopMusic();
			// Wraps backwards: with 3 tracks, playIndex 0 goes to 2.
			if (MusicService.playIndex == 0) {
				MusicService.playIndex = MusicService.playList.size() - 1;
			} else if (MusicService.playIndex > 0) {
				MusicService.playIndex--;
			}
			musicService.playMusic();
			MusicMain.currentIndex = MusicService.playIndex;
			if (MusicMain.isShowing) {
				musicService.context.sendBroadcast(new Intent(
						"com.music.exist"));
			}
		} else if (MusicService.ACTION_STOP.equals(intent.getAction())) {
			musicService.stopMusic();
			// Stop and close behave the same: stop playback and remove notification id 0.
			if (MusicService.notificationManager != null) {
				MusicService.notificationManager.cancel(0);
			}
		} else if (MusicService.ACTION_PLAY.equals(intent.getAction())) {
			// While the main screen is showing, play is passed to it by broadcast so it can update
			// its own state; otherwise the service toggles playback itself.
			if (MusicMain.isShowing) {
				musicService.context.sendBroadcast(new Intent(
						"com.music.play"));
			} else {
				musicService.togglePlay();
			}
		} else if (MusicService.ACTION_CLOSE.equals(intent.getAction())) {
			musicService.stopMusic();
			if (MusicService.notificationManager != null) {
				MusicService.notificationManager.cancel(0);
			}
		} else if ("com.ixdevia.iwan2.exitsport".equals(intent.getAction())) {
			// Pauses only under the same guard as the call handling, and ACTION_RESUME below
			// restarts under it.
			if (musicService.mediaPlayer != null && MusicService.isPlaying
					&& !MusicService.isStopped) {
				musicService.mediaPlayer.pause();
			}
		} else if (MusicService.ACTION_RESUME.equals(intent.getAction())) {
			if (musicService.mediaPlayer != null && MusicService.isPlaying
					&& !MusicService.isStopped) {
				musicService.mediaPlayer.start();
			}
		}
	}
}
