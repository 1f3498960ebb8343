package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.db.DatabaseHelper;
import com.ixdevia.iwan2.common.db.entity.User;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

/**
 * Reads and saves the signed-in user, whose id is the account stored in AccountPrefs.
 */
public class UserLoader {
	private Context context;

	public UserLoader(Context context) {
		this.context = context;
	}

	/**
	 * Returns null when no account is stored or the account has no saved user.
	 */
	public User loadUser() {
		Credentials credentials = new AccountPrefs(context).loadCredentials();
		if (credentials == null) {
			return null;
		}
		DatabaseHelper helper = DatabaseHelper.getDataBaseHelper2(context);
		try {
			return helper.getUserDao().queryForId(credentials.getAccount());
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}

	public void saveUser(User user) {
		DatabaseHelper helper = DatabaseHelper.getDataBaseHelper2(context);
		try {
			helper.getUserDao().createOrUpdate(user);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}
}
