/*
 * Calls pauseVideo on the bridge's activity; MediaJsBridge posts it to the UI thread.
 */
package com.ixdevia.iwan2.module.web;

class PauseVideoRunnable implements Runnable {
	final MediaJsBridge bridge;

	PauseVideoRunnable(MediaJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.pauseVideo();
	}
}
