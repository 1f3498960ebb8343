/*
 * A no-op BleCallback, so subclasses override only the events they need, for example just
 * onResult.
 */
package com.ixdevia.iwan2.common.api.ble;

import com.ixdevia.iwan2.common.server.ble.BlePacket;

import java.io.Serializable;

public class BleCallbackAdapter implements BleCallback, Serializable {
	@Override public void onPrepare(BlePacket packet) {}
	@Override public void onSent(BlePacket packet) {}
	@Override public void onResult(BlePacket packet) {}
}
