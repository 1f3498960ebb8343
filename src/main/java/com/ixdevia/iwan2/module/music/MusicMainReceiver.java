package com.ixdevia.iwan2.module.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The service's news for the player screen: "com.music.exist" when the song changed,
 * "com.music.play" for the notification's play button, "com.fitband.currentTime" each second.
 */
class MusicMainReceiver extends BroadcastReceiver {
	final MusicMain musicMain;

	MusicMainReceiver(MusicMain musicMain) {
		this.musicMain = musicMain;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.music.exist".equals(action)) {
			musicMain.refreshView();
		} else if ("com.music.play".equals(action)) {
			musicMain.pauseOrResume();
		} else if ("com.fitband.currentTime".equals(action)) {
			musicMain.showTime(intent.getIntExtra("currentTime", 0));
		}
	}
}
