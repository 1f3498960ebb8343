package com.ixdevia.dfu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The firmware upgrade progress screen. Only its start is here so far; the upgrade issue writes
 * the screen.
 */
public class DfuNotificationActivity extends Activity {
	public static void start(Context context, String address, String name) {
		Intent intent = new Intent(context, DfuNotificationActivity.class);
		intent.putExtra("address", address);
		intent.putExtra("name", name);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
