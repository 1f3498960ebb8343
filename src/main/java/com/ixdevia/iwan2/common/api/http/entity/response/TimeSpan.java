package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * A stretch of time, from startTime to endTime, in the format of the entity that extends it.
 */
public class TimeSpan {

	private String startTime;
	private String endTime;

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
}
