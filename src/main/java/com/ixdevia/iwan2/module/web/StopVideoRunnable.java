/*
 * Calls stopVideo on the bridge's activity; MediaJsBridge posts it to the UI thread.
 */
package com.ixdevia.iwan2.module.web;

class StopVideoRunnable implements Runnable {
	final MediaJsBridge bridge;

	StopVideoRunnable(MediaJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.stopVideo();
	}

}
