/*
 * Opens the portrait fragment host with LoginFragment first by writing its class name into this
 * activity's own intent. launch starts the screen plainly; start opens it for a result under the
 * caller's request code.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdevia.iwan2.common.app.activity.CommonPortraitActivity;

/**
 * The sign-in screen: hosts LoginFragment, and RegisterFragment and UserInfoFragment above it in
 * fl_container, forwarding keys to them as CommonPortraitActivity does.
 */
public class LoginActivity extends CommonPortraitActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		// Written before super.onInit runs, so the intent already names LoginFragment when the
		// base setup starts.
		getIntent().putExtra("fragmentName", "com.ixdevia.iwan2.module.userinfo.LoginFragment");
		super.onInit(savedInstanceState);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		// A context that is not an Activity has no task to join, so Android needs NEW_TASK to
		// start from it.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void start(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
	}
}
