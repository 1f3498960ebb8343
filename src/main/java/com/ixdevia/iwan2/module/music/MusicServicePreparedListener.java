package com.ixdevia.iwan2.module.music;

import android.media.MediaPlayer;

/**
 * When the MediaPlayer finishes preparing, posts message 1 to the service's handler;
 * MusicServiceTimeHandler answers that code with the once-per-second playback-time broadcast.
 */
class MusicServicePreparedListener implements MediaPlayer.OnPreparedListener {

	final MusicService musicService;
	MusicServicePreparedListener(MusicService musicservice){
		super();
		musicService=musicservice;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		musicService.handler.sendEmptyMessage(1);
	}

}
