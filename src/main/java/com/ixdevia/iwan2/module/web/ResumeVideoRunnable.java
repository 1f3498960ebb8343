/*
 * Calls resumeVideo on the bridge's activity; MediaJsBridge posts it to the UI thread.
 */
package com.ixdevia.iwan2.module.web;

class ResumeVideoRunnable implements Runnable {
	final MediaJsBridge bridge;

	ResumeVideoRunnable(MediaJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.resumeVideo();
	}
}
