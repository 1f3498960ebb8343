/*
 * Disables the clicked view while UserInfoFragment.back runs and turns it back on once back
 * returns, so the view is off only during that synchronous call.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.view.View;

/**
 * 监听返回点击，处理期间将按钮设为disabled。
 */
class BackClickListener implements View.OnClickListener {

	final UserInfoFragment fragment;

	BackClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		fragment.back();
		v.setEnabled(true);
	}
}
