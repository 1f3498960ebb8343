/*
 * Ends the ten-second sync lock on the Timer's thread by clearing the view's timerTask and started
 * flag, so the sync link can start again.
 */
package com.ixdevia.iwan2.module.web;

import java.util.TimerTask;

class ResetLoadTask extends TimerTask {
	final BizWebViewClient client;

	ResetLoadTask(BizWebViewClient client) {
		super();
		this.client = client;
	}

	@Override
	public void run() {
		client.webView.timerTask = null;
		client.webView.started = false;
	}
}
