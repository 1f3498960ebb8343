/*
 * Wraps the app's shared preferences for login state: the saved account and password, the
 * auto-login flag and the default time zone ID. saveCredentials writes the time zone together with
 * the credentials, and loadCredentials turns the stored pair back into a Credentials object. Every
 * write uses commit, so the value has been written to disk when the method returns.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdevia.iwan2.util.AppPrefs;

import dolphin.tools.util.StringUtil;

import java.util.TimeZone;

public class AccountPrefs {
	private static final String SP_TAG_ACCOUNT = "account";
	private static final String SP_TAG_PWD = "pwd";
	private static final String SP_TAG_ISAUTO = "isAuto";
	private static final String SP_TIMEZONE = "timezone";//时区
	private Context context;

	public AccountPrefs(Context context) {
		this.context = context;
	}

	public void saveCredentials(String account, String pwd) {
		SharedPreferences sp = AppPrefs.getPreferences(context);
		sp.edit().putString(SP_TAG_ACCOUNT, account).putString(SP_TAG_PWD, pwd).putString(SP_TIMEZONE, TimeZone.getDefault().getID()) // 时区
				.commit();
	}

	public boolean isAutoLogin() {
		SharedPreferences sp = AppPrefs.getPreferences(context);
		return (sp.getBoolean(SP_TAG_ISAUTO, false));
	}

	public void setAutoLogin(boolean isAuto) {
		SharedPreferences sp = AppPrefs.getPreferences(context);
		sp.edit().putBoolean(SP_TAG_ISAUTO, isAuto).commit();
	}

	public void saveTimezone() {
		SharedPreferences sp = AppPrefs.getPreferences(context);
		sp.edit().putString(SP_TIMEZONE, TimeZone.getDefault().getID()).commit();
	}

	/**
	 * Returns null when no account is stored or it is empty; when an account exists, the password
	 * can still be null.
	 */
	public Credentials loadCredentials() {
		Credentials result = null;
		SharedPreferences preferences = AppPrefs.getPreferences(context);
		String account = preferences.getString(SP_TAG_ACCOUNT, null);
		if (!StringUtil.isEmpty(account)) {
			result = new Credentials();
			result.setAccount(account);
			result.setPassword(preferences.getString(SP_TAG_PWD, null));
		}
		return result;
	}

}
