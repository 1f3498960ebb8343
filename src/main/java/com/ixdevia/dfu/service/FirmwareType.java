package com.ixdevia.dfu.service;

public enum FirmwareType {
	/**
	 * code 0
	 */
	core,
	/**
	 * code 1
	 */
	bluetooth,
	/**
	 * code 2
	 */
	font;

}
