/*
 * Runs each BLE result through the base handler, then hands the packet's value to the owning
 * monitor's handlePacket when the result is not null.
 */
package com.ixdevia.iwan2.common.server.sync;

import com.ixdevia.iwan2.common.server.BaseResultHandler;
import com.ixdevia.iwan2.common.server.ble.BlePacket;

class ResultHandler extends BaseResultHandler {

	final BaseMonitor owner;

	ResultHandler(BaseMonitor owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BlePacket result) {
		super.onResult(result);
		if (result != null) {
			owner.handlePacket(result.value);
		}
	}
}
