/*
 * Holds the result of a QQ sign-in (openid, access token and its expiry) together with the profile
 * read afterwards, kept in the nested UserInfo. Every field is a plain bean property with a getter
 * and setter, so a name-based JSON mapper can fill it. The expiry stays a string and is never
 * parsed here.
 */
package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The QQ sign-in result and the nickname fetched after it.
 */
public class QqLoginResponse {

	private String openid;
	private String access_token;
	private String expires_in;
	private UserInfo userInfo;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The QQ profile.
	 */
	public static class UserInfo {

		private String nickname;

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
	}
}
