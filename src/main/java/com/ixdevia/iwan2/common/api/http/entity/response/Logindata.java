package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The login reply: the profile, the bound band's MAC and its connection parameters.
 */
public class Logindata {

	private UserInfodata info;
	private String mac;
	private BleParams bleparams;

	public UserInfodata getInfo() {
		return info;
	}

	public void setInfo(UserInfodata info) {
		this.info = info;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public BleParams getBleparams() {
		return bleparams;
	}

	public void setBleparams(BleParams bleparams) {
		this.bleparams = bleparams;
	}
}
