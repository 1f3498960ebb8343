package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * One stage of a sleep; times are yyyyMMddHHmm in GMT, stateCode is what SleepState.State.code2State reads.
 */
public class SleepState extends TimeSpan {

	private String stateCode;

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
}
