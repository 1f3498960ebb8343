package com.ixdevia.iwan2.module.music;

import android.content.Context;

/**
 * Done once per run, at login: reads the phone's songs into the player's list.
 */
public class MusicHelper {
	private static boolean initialized = false;
	private final Context context;

	public MusicHelper(Context context) {
		this.context = context;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void initialize() {
		MusicMain.musicList = MusicLib.loadSongs(context);
		initialized = true;
	}
}
