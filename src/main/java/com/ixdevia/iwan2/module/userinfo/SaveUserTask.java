/*
 * Finishes registration off the main thread, then switches the screen. doInBackground caches the
 * fragment's username and current password value with auto-login on, and saves a new User built
 * from the username and email. onPostExecute then shows a success toast and replaces the container
 * with UserInfoFragment. All values are read from the fragment when the task runs, not when it is
 * created.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.content.Context;
import android.os.AsyncTask;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.db.entity.User;
import com.ixdevia.iwan2.common.server.UserLoader;

import dolphin.tools.util.ToastUtil;

class SaveUserTask extends AsyncTask<Void, Void, Void> {

	final RegisterResponseHandler registerHandler;

	final Context context;

	SaveUserTask(RegisterResponseHandler handler, Context context) {
		this.registerHandler = handler;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// 缓存注册输入的账号和密码
		registerHandler.fragment.cacheStore.saveCredentials(
				registerHandler.fragment.username,
				registerHandler.fragment.password);
		registerHandler.fragment.cacheStore.setAutoLogin(true);

		User user = new User();
		user.setEmail(registerHandler.fragment.email);
		user.setId(registerHandler.fragment.username);

		UserLoader loader = new UserLoader(registerHandler.fragment.activity);
		loader.saveUser(user);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		ToastUtil.show(context,
				registerHandler.fragment
						.getString(R.string.register_success));
		// Runs on the main thread after the save, replacing whatever is in fl_container with the
		// user info screen.
		registerHandler.fragment.activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_container, new UserInfoFragment()).commit();
	}

}
