package com.ixdevia.iwan2.module.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edited nickname marks the user unsynced, so that saveUser stores it.
 */
class NicknameTextWatcher implements TextWatcher {

	final UserInfoView userInfoView;

	NicknameTextWatcher(UserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		userInfoView.user.setSync(false);
	}
}
