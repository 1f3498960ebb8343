package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * One stage of a sleep; times are yyyyMMddHHmm in GMT, stateCode is what SleepState.State.code2State reads.
 */
public class SleepState {

	private String startTime;
	private String endTime;
	private String stateCode;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
}
