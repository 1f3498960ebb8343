/*
 * Plays a playlist one file after another on the same MediaPlayer. Each completion advances index
 * and prepares the next file without looping, and after the last file nothing more happens. The
 * caller plays entry 0, so the listener starts with the second entry.
 */
package com.ixdevia.iwan2.module.web;

import android.media.MediaPlayer;

class PlaylistCompletionListener implements MediaPlayer.OnCompletionListener {
	int index;
	final MediaJsBridge bridge;
	final String[] playlist;

	PlaylistCompletionListener(MediaJsBridge bridge, String[] playlist) {
		this.bridge = bridge;
		this.playlist = playlist;
		this.index = 0;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		index++;
		if (index < playlist.length) {
			bridge.activity.prepareAndPlay(mediaPlayer, playlist[index], false);
		}
	}
}
