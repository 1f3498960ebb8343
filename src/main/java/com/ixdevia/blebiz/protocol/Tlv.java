/*
 * One type-length-value field; the length byte should be read as unsigned.
 */
package com.ixdevia.blebiz.protocol;

public class Tlv {
	public byte type;
	public byte length;
	public byte[] value;
}
