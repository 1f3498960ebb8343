/*
 * Finishes the given MediaWebActivity on any click; the clicked view is ignored.
 */
package com.ixdevia.iwan2.module.web;

import android.view.View;

//点击后结束当前界面
class CloseClickListener implements View.OnClickListener {
	final MediaWebActivity activity;

	CloseClickListener(MediaWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
