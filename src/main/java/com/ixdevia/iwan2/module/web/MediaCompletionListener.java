/*
 * Reads the activity's looping flag only when a clip ends, so changing the flag during playback
 * takes effect at that point.
 */
package com.ixdevia.iwan2.module.web;

import android.media.MediaPlayer;

/**
 * 播放完成后，若设置了循环则重新开始播放视频
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	final MediaWebActivity activity;

	MediaCompletionListener(MediaWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (activity.looping) {
			activity.videoView.start();
		}
	}
}
