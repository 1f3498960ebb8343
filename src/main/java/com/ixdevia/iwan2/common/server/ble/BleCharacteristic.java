package com.ixdevia.iwan2.common.server.ble;

import java.io.Serializable;
import java.util.UUID;

import dolphin.tools.ble.BleOperation;

/**
 * Where and how a packet is written: the operation, the service and characteristic (and the
 * descriptor for descriptor ops), and the bytes to write.
 */
public class BleCharacteristic implements Serializable {
	public BleOperation operation;
	public UUID service;
	public int serviceType;
	public UUID characteristic;
	public UUID descriptorUuid;
	public int properties;
	public int permissions;
	/** Android's write type; 0 leaves the characteristic's default. */
	public int writeType;
	public byte[] value;
}
