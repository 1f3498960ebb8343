/*
 * Exposes media controls to the page's JavaScript and forwards them to a MediaWebActivity.
 * JavaScript interface methods are called on a WebView background thread, so video calls are
 * wrapped in runnables and posted with runOnUiThread. Audio calls work on the activity's
 * mediaPlayers array directly from that thread. Slot 0 plays a playlist, slots 1 to 4 each play
 * one file, and pause, resume and stop take a slot index.
 */
package com.ixdevia.iwan2.module.web;

import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;

import com.ixdevia.fitband.commons.log.SimpleLogger;
import com.ixdevia.iwan2.common.jsinterface.MediaJsInterface;

//供 H5 页面调用的媒体控制接口
class MediaJsBridge implements MediaJsInterface {
	final MediaWebActivity activity;

	MediaJsBridge(MediaWebActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	@Override
	public void playVideo(String fileName, boolean loop) {
		SimpleLogger.info2("MediaJsInterface.playVideo fileName = " + fileName);
		activity.runOnUiThread(new PlayVideoRunnable(this, fileName, loop));
	}

	@JavascriptInterface
	@Override
	public void pauseVideo() {
		activity.runOnUiThread(new PauseVideoRunnable(this));
	}

	@JavascriptInterface
	@Override
	public void stopVideo() {
		activity.runOnUiThread(new StopVideoRunnable(this));
	}

	@JavascriptInterface
	@Override
	public void resumeVideo() {
		activity.runOnUiThread(new ResumeVideoRunnable(this));
	}

	@JavascriptInterface
	@Override
	public void playAudio01(String fileName, boolean loop) {
		SimpleLogger.info2("MediaJsInterface.playAudio01 fileName = " + fileName);
		// Slots 1 to 4 each have their own playAudio method and MediaPlayer, so single clips in
		// different slots play independently.
		MediaPlayer player = activity.mediaPlayers[1];
		activity.prepareAndPlay(player, fileName, loop);
	}

	@JavascriptInterface
	@Override
	public void playAudio02(String fileName, boolean loop) {
		SimpleLogger.info2("MediaJsInterface.playAudio02 fileName = " + fileName);
		MediaPlayer player = activity.mediaPlayers[2];
		activity.prepareAndPlay(player, fileName, loop);
	}

	@JavascriptInterface
	@Override
	public void playAudio03(String fileName, boolean loop) {
		SimpleLogger.info2("MediaJsInterface.playAudio03 fileName = " + fileName);
		MediaPlayer player = activity.mediaPlayers[3];
		activity.prepareAndPlay(player, fileName, loop);
	}

	@JavascriptInterface
	@Override
	public void playAudio04(String fileName, boolean loop) {
		SimpleLogger.info2("MediaJsInterface.playAudio04 fileName = " + fileName);
		MediaPlayer player = activity.mediaPlayers[4];
		activity.prepareAndPlay(player, fileName, loop);
	}

	@JavascriptInterface
	@Override
	public void playAudioArr(String... fileNames) {
		SimpleLogger.info2("MediaJsInterface.playAudioArr");
		MediaPlayer player = activity.mediaPlayers[0];
		// A new PlaylistCompletionListener replaces any earlier one on slot 0, so each playlist
		// starts from its own first entry. The first file is started here, and the listener plays
		// the rest.
		player.setOnCompletionListener(new PlaylistCompletionListener(this, fileNames));
		activity.prepareAndPlay(player, fileNames[0], false);
	}

	@JavascriptInterface
	@Override
	public void pauseAudio(int resourceSlot) {
		SimpleLogger.info2("MediaJsInterface.pauseAudio index = " + resourceSlot);
		// Indexes at or past the array length are ignored.
		if (resourceSlot < activity.mediaPlayers.length) {
			MediaPlayer player = activity.mediaPlayers[resourceSlot];
			// Only a playing player is paused and only a non-playing one is started, so repeated
			// calls do nothing further.
			if (player.isPlaying()) {
				player.pause();
			}
		}
	}

	@JavascriptInterface
	@Override
	public void resumeAudio(int resourceSlot) {
		SimpleLogger.info2("MediaJsInterface.resumeAudio index = " + resourceSlot);
		if (resourceSlot < activity.mediaPlayers.length) {
			MediaPlayer player = activity.mediaPlayers[resourceSlot];
			if (!player.isPlaying()) {
				player.start();
			}
		}
	}

	@JavascriptInterface
	@Override
	public void stopAudio(int resourceSlot) {
		SimpleLogger.info2("MediaJsInterface.stopAudio index = " + resourceSlot);
		if (resourceSlot < activity.mediaPlayers.length) {
			MediaPlayer player = activity.mediaPlayers[resourceSlot];
			player.stop();
			// reset returns the player to its idle state, so it must go through prepareAndPlay
			// again before the next playback.
			player.reset();
		}
	}

	@JavascriptInterface
	@Override
	public void setScreenOrientation(int orientation) {
		SimpleLogger.info2("MediaJsInterface.setScreenOrientation flag = " + orientation);
		// The value goes straight to setRequestedOrientation, so the page must pass an
		// ActivityInfo screen-orientation constant.
		activity.setRequestedOrientation(orientation);
	}

	@JavascriptInterface
	@Override
	public void close() {
		SimpleLogger.info2("MediaJsInterface.close");
		activity.runOnUiThread(new CloseMediaRunnable(this));
	}
}
