package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * A third-party account bound to the user (type "qq"), sent along with the uploads.
 */
public class ThirdBinddata {

	private String type;
	private String openid;
	private String token;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
