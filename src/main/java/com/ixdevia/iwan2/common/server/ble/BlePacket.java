package com.ixdevia.iwan2.common.server.ble;

import com.ixdevia.iwan2.common.api.ble.BleCallback;

import java.io.Serializable;

/**
 * One request in BleSendQueue. A higher priority is sent first; packets of equal priority go in
 * the order they were queued. The band's reply text lands in value before the callbacks'
 * onResult; value stays null when every try timed out.
 */
public class BlePacket implements Serializable {
	public BleCharacteristic characteristic;
	/** The command text, also the key a reply is matched on. */
	public String command;
	public String tag;
	public int priority = 500;
	/** Milliseconds to wait for the reply to each try. */
	public int timeout = BleSendQueue.DEFAULT_TIMEOUT;
	/** Tries after the first one times out. */
	public int maxRetries = BleSendQueue.DEFAULT_RETRIES;
	/** Pause after this packet before the next is sent, in ms; also the delay handed to onResult users. */
	public int interval;
	public long delay;
	public BleCallback[] callbacks;
	public String value;
	long sequence;
}
