/*
 * Default DfuController hooks: reject every response, name no notification activity, and ignore
 * success and failure.
 */
package com.ixdevia.dfu.service;

import android.app.Activity;

public class DfuCallbacks {
	public boolean isResponseValid(byte[] value) {
		return false;
	}

	public Class<? extends Activity> getNotificationActivity() {
		return null;
	}

	public void onSuccess() {
	}

	public void onFailure() {
	}
}
