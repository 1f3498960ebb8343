/*
 * Decoded payload: the command byte, plus a list of TLV fields that stays null for unhandled
 * types.
 */
package com.ixdevia.blebiz.protocol;

import java.util.List;

public class Packet {
	public byte[] raw;
	public byte command;
	public List<Tlv> fields;
}
