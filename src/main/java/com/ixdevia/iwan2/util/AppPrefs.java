package com.ixdevia.iwan2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences (account, band and screen state).
 */
public class AppPrefs {

    private static final String ANIMATOR_STATE = "animatorState";

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** "true" when the sport day page should play its chart animation once; null when never set. */
    public static String getAnimatorState(Context context) {
        return getPreferences(context).getString(ANIMATOR_STATE, null);
    }

    public static void setAnimatorState(Context context, String state) {
        getPreferences(context).edit().putString(ANIMATOR_STATE, state).apply();
    }
}
