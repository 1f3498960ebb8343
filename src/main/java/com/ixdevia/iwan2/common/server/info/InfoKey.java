/*
 * Enum mapping each key to a fixed two-character string code, exposed through getValue.
 */
package com.ixdevia.iwan2.common.server.info;

public enum InfoKey {
	name("09"),mac("ff"),mode("0a");
	private final String value;
	InfoKey(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
}
