package com.ixdevia.iwan2.module.userinfo;

import android.os.Message;

import com.ixdevia.iwan2.R;

import dolphin.tools.util.ToastUtil;

/**
 * Turns registration validation codes into toasts; the codes match the what values sent by
 * RegisterFragment.validateForm and validateAccount.
 */
class RegisterFormHandler extends android.os.Handler {
	final RegisterFragment fragment;

	RegisterFormHandler(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 9 to 14 each map to one string resource: 9 empty username, 10 empty password, 11
		// password mismatch, 12 bad email, 13 bad username, 14 bad password. Any other code shows
		// nothing.
		switch (msg.what) {
			case 9:
				ToastUtil
						.show(fragment.activity, fragment
								.getString(R.string.null_error_username));
				break;
			case 10:
				ToastUtil.show(fragment.activity, fragment
						.getString(R.string.null_error_password));
				break;
			case 11:
				ToastUtil.show(fragment.activity,
						fragment.getString(R.string.input_error_double));
				break;
			case 12:
				ToastUtil.show(fragment.activity,
						fragment.getString(R.string.input_error_email));
				break;
			case 13:
				ToastUtil.show(fragment.activity,
						fragment.getString(R.string.register_user_name_incorrect));
				break;
			case 14:
				ToastUtil.show(fragment.activity,
						fragment.getString(R.string.register_user_password_incorrect));
				break;
			default:
				break;
		}
	}
}
