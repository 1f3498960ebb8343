package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * The account a request is made for; the base of the requests that carry nothing else in common.
 */
public class Common {

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
