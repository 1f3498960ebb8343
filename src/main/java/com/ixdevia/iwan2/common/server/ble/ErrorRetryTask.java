/*
 * Reconnect task posted 3 s after a DFU error broadcast; it restarts BleManager.connect().
 */
package com.ixdevia.iwan2.common.server.ble;

class ErrorRetryTask implements Runnable {
	final ReconnectReceiver receiver;

	ErrorRetryTask(ReconnectReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.manager.connect();
	}
}
