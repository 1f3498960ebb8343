/*
 * Plays a video from the app's download directory with the given loop flag. The path joins that
 * directory and the file name with a slash, so "a.mp4" under directory D becomes "D/a.mp4".
 */
package com.ixdevia.iwan2.module.web;

import com.ixdevia.iwan2.common.config.StoragePaths;

class PlayVideoRunnable implements Runnable {
	final MediaJsBridge bridge;
	final String fileName;
	final boolean loop;

	PlayVideoRunnable(MediaJsBridge bridge, String fileName, boolean loop) {
		this.bridge = bridge;
		this.fileName = fileName;
		this.loop = loop;
	}

	@Override
	public void run() {
		bridge.activity.playVideo(StoragePaths.getDownloadDir(bridge.activity) + "/" + fileName, loop);
	}
}
