/*
 * Carries a BLE reply back to SyncReceiver. onResult stores the packet in the shared static
 * listener's result, then posts a message tagged with serialNo and delayed by the packet's delay.
 * SyncReceiver.handleMessage turns that message into the listener callback.
 */
package com.ixdevia.iwan2.common.app.broadcastreceiver;

import android.os.Message;

import com.ixdevia.iwan2.common.api.ble.BleCallbackAdapter;
import com.ixdevia.iwan2.common.server.ble.BlePacket;

import dolphin.tools.util.Logger2;

class SyncCallback extends BleCallbackAdapter {
	final SyncReceiver receiver;
	final int serialNo;
	
	SyncCallback(SyncReceiver receiver, int serialNo) {
		this.receiver = receiver;
		this.serialNo = serialNo;
	}

	@Override
	public void onResult(BlePacket r) {
		super.onResult(r);
		Logger2.debug("请求数据 onSendBle");
		Message msg = new Message();
		msg.what = serialNo;
		SyncReceiver.syncListener.result = r;
		receiver.handler.sendMessageDelayed(msg, r.delay);
	}
}
