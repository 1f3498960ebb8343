/*
 * Plain holder for an account name and password, filled by AccountPrefs.loadCredentials and read
 * when a server request needs the account.
 */
package com.ixdevia.iwan2.common.server;

public class Credentials {
	private String account;
	private String password;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
