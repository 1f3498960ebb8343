package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * The MAC of the band bound to the account.
 */
public class CommitMac extends Common {

	private String mac;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
