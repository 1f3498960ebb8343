package com.ixdevia.iwan2.common.app.broadcastreceiver;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives SyncReceiver its own looper: its handler, with the receiver as callback, runs there.
 */
class SyncHandlerThread extends Thread {
	final SyncReceiver receiver;

	SyncHandlerThread(SyncReceiver receiver) {
		super("SyncReceiver");
		this.receiver = receiver;
		setDaemon(true);
	}

	@Override
	public void run() {
		Looper.prepare();
		receiver.handler = new Handler(Looper.myLooper(), receiver);
		Looper.loop();
	}
}
