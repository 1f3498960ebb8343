/*
 * Runnable that, when run, sends an empty message with what 0 to the login fragment's handler.
 */
package com.ixdevia.iwan2.module.userinfo;

class HandlerPoster implements Runnable {

	final LoginFragment fragment;

	HandlerPoster(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.handler.sendEmptyMessage(0);
	}

}
