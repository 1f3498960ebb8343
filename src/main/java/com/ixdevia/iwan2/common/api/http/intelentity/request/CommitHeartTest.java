package com.ixdevia.iwan2.common.api.http.intelentity.request;

import com.ixdevia.iwan2.common.api.http.entity.request.Common;

/**
 * A heart rate measured on the band (time yyyyMMddHHmmss, local time), or the account alone
 * when none is waiting.
 */
public class CommitHeartTest extends Common {

	private String time;
	private Integer value;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
