package com.ixdevia.iwan2.common.api.http.entity.request;

/**
 * A new account: name, encoded password and e-mail. Login sends the name and password alone.
 */
public class Register extends Common {

	private String passwd;
	private String email;

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
