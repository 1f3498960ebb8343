package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The band connection parameters the server keeps for the account.
 */
public class BleParams {

	private String connparams;

	public String getConnparams() {
		return connparams;
	}

	public void setConnparams(String connparams) {
		this.connparams = connparams;
	}
}
