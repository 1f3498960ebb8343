/*
 * Pairs a packet header with its payload bytes, appended in arrival order.
 */
package com.ixdevia.iwan2.common.server.sync;

import java.util.LinkedList;
import java.util.List;

public class MonitorPacket {
	public MonitorHeader header;
	public List<Byte> data = new LinkedList<Byte>();
	
	public void append(byte[] data) {
		for (byte d : data)
			this.data.add(d);
	}
}
