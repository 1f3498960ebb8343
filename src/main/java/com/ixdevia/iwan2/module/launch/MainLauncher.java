/*
 * Opens the main screen according to the device_type string resource. For types 1, 2 and 3, a null
 * historyAutoSet starts MainActivity plainly; otherwise the value goes to startWithHistory. Any
 * other type starts nothing.
 */
package com.ixdevia.iwan2.module.launch;

import android.content.Context;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.module.summary.MainActivity;

public class MainLauncher {

	public static void launchMain(Context context, Boolean historyAutoSet) {
		String deviceType = getDeviceType(context);
		if ("3".equals(deviceType)) {
			if (null == historyAutoSet)
				MainActivity.start(context);
			else
				MainActivity.startWithHistory(context, historyAutoSet);

		} else if ("2".equals(deviceType)
				|| "1".equals(deviceType)) {
			if (null == historyAutoSet)
				MainActivity.start(context);
			else
				MainActivity.startWithHistory(context, historyAutoSet);
		}
	}

	public static String getDeviceType(Context context) {
		return context.getString(R.string.device_type);
	}

}
