package com.ixdevia.ble.scan;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Stops the scanCallback scanning once the token's scan duration has
 * elapsed and schedules the next interval scan.
 * 
 *
 */
class TimeoutTask extends TimerTask {
	final BleScannerService service;
	final Object key;
	final BleScannerService.BleScanToken token;
	
	TimeoutTask(BleScannerService service, Object key, BleScannerService.BleScanToken token) {
		this.service = service;
		this.key = key;
		this.token = token;
	}

	@Override
	public void run() {
		// Removes its own entry first so the next start schedules a new timeout.
		service.getTasks().remove(key);
		service.getBluetoothAdapter().stopLeScan(token.scanCallback);
		
		service.scheduleInterval(token);
		
		// With no positive interval there is no follow-up scan, so state 2 tells observers the
		// scan ended.
		if (token.interval <= 0) {
			// 2 = scan timed out
			EventBus.getDefault().post(new BleScannerService.BleScanExcuteState(2, token));
		}
	}
	
	@Override
	public String toString() {
		return "timoutTask_" + super.toString();
	}
}
