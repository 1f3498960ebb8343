/*
 * Main-thread handler for the login screen. Code 0, the one HandlerPoster sends, sets up the music
 * helper if it is not yet initialised and then opens the main screen. Codes 9, 10, 11, 13 and 14
 * show the matching validation toast. Any other code, including 12, does nothing.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.os.Message;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.music.MusicHelper;

import dolphin.tools.util.ToastUtil;

/**
 * 登陆/验证的回调消息体
 */
class UserInfoMessageHandler extends android.os.Handler {
	final LoginFragment fragment;

	UserInfoMessageHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 0:
				// A new helper is built for each code-0 message; its own initialised flag decides
				// whether setup runs.
				MusicHelper musicHelper = new MusicHelper(fragment.context);
				// The music list is set up on the first login of an install; every login opens
				// the main screen.
				if (!musicHelper.isInitialized()) {
					musicHelper.initialize();
				}
				fragment.openMain();
				break;
			case 9:
				ToastUtil.show(fragment.context,
						fragment.getString(R.string.null_error_username));
				break;
			case 10:
				ToastUtil.show(
						fragment.context,
						fragment.getString(R.string.null_error_password));
				break;
			case 11:
				ToastUtil.show(fragment.context,
						fragment.getString(R.string.input_error_double));
				break;
			case 13:
				ToastUtil.show(
						fragment.context,
						fragment.getString(R.string.register_user_name_incorrect));
				break;
			case 14:
				ToastUtil.show(
						fragment.context,
						fragment.getString(R.string.register_user_password_incorrect));
				break;
			default:
				break;
		}
	}
}
