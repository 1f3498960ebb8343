/*
 * Reconnect task posted 3 s after a DFU progress value of -6; it restarts BleManager.connect().
 */
package com.ixdevia.iwan2.common.server.ble;

class ProgressRetryTask implements Runnable {

	final ReconnectReceiver receiver;

	ProgressRetryTask(ReconnectReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.manager.connect();
	}
}
