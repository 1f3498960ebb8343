/*
 * Calls the bridge activity's stopMedia; MediaJsBridge.close posts it to the UI thread.
 */
package com.ixdevia.iwan2.module.web;

class CloseMediaRunnable implements Runnable {
	final MediaJsBridge bridge;

	CloseMediaRunnable(MediaJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.stopMedia();
	}
}
