package com.ixdevia.iwan2.common.api.http.intelentity.response;

/**
 * The reply to a heart rate: a positive code is the next sync interval in seconds, 0 the default.
 */
public class HeartTestResponse {

	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
