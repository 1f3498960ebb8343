package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the closed statistics SDK's StatService: page visits are not reported anywhere,
 * so both calls do nothing.
 */
public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
