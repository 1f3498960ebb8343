package com.ixdevia.iwan2.common.api.http.entity.request;

import com.ixdevia.iwan2.common.api.http.entity.response.ParamSetdata;

/**
 * The band settings that changed since the last upload, in the shape the server returns them.
 * Settings left null are not sent.
 */
public class CommitSetting extends ParamSetdata {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
