package com.litesuits.common.c;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Stand-in for litesuits-common's notification-access helper under its shrunk name.
 */
public class a {

    /** Opens the system page where the user allows notification access. */
    public static void a(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether a notification listener of this app is enabled. */
    public static boolean b(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }
}
