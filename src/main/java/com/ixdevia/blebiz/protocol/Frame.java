/*
 * Holds the header fields that PacketCodec.parseFrame slices from a notification, with defaults
 * for the header and sequence.
 */
package com.ixdevia.blebiz.protocol;

public class Frame {
	public byte[] raw;
	public byte[] header = Message2.MAGIC;
	public byte type;
	public byte status;
	public byte sequence = (byte) 0xFF;
	public byte[] length;
	public byte[] checksum;
}
