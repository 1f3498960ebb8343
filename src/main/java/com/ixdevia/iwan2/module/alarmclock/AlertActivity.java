package com.ixdevia.iwan2.module.alarmclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The band's alarm list. Only its launch is here so far; the alarms issue writes the screen.
 */
public class AlertActivity extends Activity {
	public static void launch(Context context) {
		context.startActivity(new Intent(context, AlertActivity.class));
	}
}
