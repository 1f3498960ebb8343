/*
 * Starts any pooled MediaPlayer as soon as its asynchronous preparation completes.
 */
package com.ixdevia.iwan2.module.web;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaWebActivity outer;
	MediaPreparedListener(MediaWebActivity outer) {this.outer=outer;}
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// The single shared instance serves all five players, so it starts whichever one has just
		// prepared.
		mediaPlayer.start();
	}
}
