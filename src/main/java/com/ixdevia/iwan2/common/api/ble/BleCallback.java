package com.ixdevia.iwan2.common.api.ble;

import com.ixdevia.iwan2.common.server.ble.BlePacket;

import java.io.Serializable;

/**
 * Serializable, so implementations should hold only serializable state. BleSender calls onPrepare
 * and onSent only when Bluetooth is on.
 */
public interface BleCallback extends Serializable {
	/**
	 * 把Ble指令放入队列前被调用
	 * @param packet Ble指令包对象
	 */
	void onPrepare(BlePacket packet);
	/**
	 * 把Ble指令放入队列后被调用
	 * @param packet Ble指令包对象
	 */
	void onSent(BlePacket packet);
	
	/**
	 * Ble指令处理完成时被调用
	 * @param packet Ble指令包对象
	 */
	void onResult(BlePacket packet);
}
