/*
 * Timer task that, when it fires, has DfuController resend its stored bytes over its stored
 * connection; each armed timeout allows one retry.
 */
package com.ixdevia.dfu.service;

import android.bluetooth.BluetoothGatt;

import java.util.TimerTask;

class RetryTask extends TimerTask {
	final DfuController owner;
	final BluetoothGatt gatt;
	final byte[] data;

	RetryTask(DfuController owner, BluetoothGatt gatt, byte[] data) {
		this.owner = owner;
		this.gatt = gatt;
		this.data = data;
	}

	@Override
	public void run() {
		owner.retrySend(gatt, data);
	}
}
