package com.ixdevia.fitband.bluetooth.ble.service.ancs.model;

/**
 * A phone notification as the band shows it.
 */
public class AncsMessage {
	public String content;
	public String title;
	public String appName;
}
