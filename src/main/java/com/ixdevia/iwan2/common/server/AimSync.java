/*
 * Keeps the user's sleep and sport goals in step with the server. Goals are saved locally as Other
 * rows of type sleepAim or sportAim. syncAims sends only the goals not yet marked synced, in one
 * CommitAim request keyed by the stored account. fetchUserInfo asks the server for the goals. Both
 * network calls fall back to callbacks built here when the caller passes null.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.entity.handler.ResponseHandler;
import com.ixdevia.iwan2.common.api.http.entity.request.CommitAim;
import com.ixdevia.iwan2.common.api.http.entity.request.Common;
import com.ixdevia.iwan2.common.db.entity.Other;
import com.ixdevia.iwan2.common.db.entity.User;

public class AimSync {
	private Context context;

	public AimSync(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing without stored credentials, and sends no request when both goals are missing or
	 * already synced; e.g. with sleep synced and sport unsynced, the request carries only the
	 * sport value.
	 */
	public void syncAims(ResponseHandler callback) {
		Credentials credentials = new AccountPrefs(context).loadCredentials();
		if (credentials != null) {
			boolean shouldCommit = false;
			CommitAim request = new CommitAim();
			request.setUsername(credentials.getAccount());
			Other sleepAim = getSleepAim();
			if (sleepAim != null && !sleepAim.getSync()) {
				shouldCommit = true;
				request.setSleepAim(sleepAim.getValue());
			}
			Other sportOther = getSportAim();
			if (sportOther != null && !sportOther.getSync()) {
				shouldCommit = true;
				request.setSportAim(sportOther.getValue());
			}
			if (shouldCommit) {
				if (callback == null) {
					callback = new GoalSubmitCallback(this, context, sleepAim, sportOther);
				}
				HttpApi.commitAim(context, request, callback);
			}
		}
	}

	public void fetchUserInfo(ResponseHandler callback) {
		Credentials credentials = new AccountPrefs(context).loadCredentials();
		if (credentials != null) {
			Common info = new Common();
			info.setUsername(credentials.getAccount());
			if (callback == null) {
				callback = new FetchUserInfoCallback(this, context);
			}
			HttpApi.queryAim(context, info, callback);
		}
	}

	/**
	 * Saves each non-null goal, passing sync on to OtherSaver, then calls syncAims so that
	 * unsynced goals go to the server with the default callback.
	 */
	public void uploadAims(String sleepAim, String sportAim, boolean sync) {
		User user = new UserLoader(context).loadUser();

		Other sleepOther = new Other();
		sleepOther.setUser(user);
		sleepOther.setType(Other.Type.sleepAim);
		uploadAim(sleepAim, sleepOther, sync);

		Other sportOther = new Other();
		sportOther.setUser(user);
		sportOther.setType(Other.Type.sportAim);
		uploadAim(sportAim, sportOther, sync);

		// 上传目标值
		syncAims(null);
	}

	private void uploadAim(String aimValue, Other other, boolean sync) {
		if (other != null && aimValue != null) {
			new OtherSaver(this, context, other, aimValue, sync).execute(new Void[0]);
		}
	}

	/**
	 * Looks up the current user's goal with a template that has user and type set; getSportAim
	 * does the same through OtherMatchQuery.
	 */
	public Other getSleepAim() {
		User user = new UserLoader(context).loadUser();
		Other other = new Other();
		other.setUser(user);
		other.setType(Other.Type.sleepAim);
		return (Other) new OtherQuery(this, context).execute(new Other[]{other});
	}

	public Other getSportAim() {
		User user = new UserLoader(context).loadUser();
		Other other = new Other();
		other.setUser(user);
		other.setType(Other.Type.sportAim);
		return (Other) new OtherMatchQuery(this, context).execute(new Other[]{other});
	}
}
