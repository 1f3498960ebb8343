/*
 * Pairs a parsed Frame with its Packet; MAGIC is the default header for a Frame.
 */
package com.ixdevia.blebiz.protocol;

public class Message2 {
	public static final byte[] MAGIC = new byte[] { (byte) 0xab, (byte) 0xcd };

	public Frame frame;
	public Packet packet;
}
