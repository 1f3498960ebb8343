/*
 * Timer task that restarts a token's scan after its interval by calling executeScanner again.
 */
package com.ixdevia.ble.scan;

import java.util.TimerTask;

class IntervalTask extends TimerTask {

	final BleScannerService service;
	final String key;
	final BleScannerService.BleScanToken token;

	IntervalTask(BleScannerService service, String key, BleScannerService.BleScanToken token) {
		this.service = service;
		this.key = key;
		this.token = token;
	}

	@Override
	public void run() {
		// Removing the interval tag first lets scheduleInterval register a fresh retry if this
		// start fails again.
		service.getTasks().remove(key);
		service.executeScanner(token);
	}

	@Override
	public String toString() {
		return "intervalTask_" + super.toString();
	}
}
