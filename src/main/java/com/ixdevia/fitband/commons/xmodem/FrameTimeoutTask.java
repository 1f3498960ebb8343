package com.ixdevia.fitband.commons.xmodem;

import java.util.TimerTask;

import com.ixdevia.fitband.commons.log.SimpleLogger;

/**
 * Fires 60 s after a frame was built and acts only if it is still the sender's current
 * timeoutTask. A timeout ends the transfer, so the sender stops.
 */
class FrameTimeoutTask extends TimerTask {

	final XModemSender sender;

	FrameTimeoutTask(XModemSender sender) {
		this.sender = sender;
	}

	@Override
	public void run() {
		if (sender.timeoutTask == null) {
			return;
		}
		if (sender.timeoutTask == this) {
			SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "APP帧超时");
			sender.listener.onTimeout(sender);
			sender.cancelTimer();
			sender.stop();
		}
	}
}
