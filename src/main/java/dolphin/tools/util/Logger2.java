package dolphin.tools.util;

import android.util.Log;

/**
 * Static logger over android.util.Log under one tag. trace, log and e are other names for verbose,
 * debug and error.
 */
public class Logger2 {

    private static final String TAG = "Logger2";

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void trace(String msg) {
        verbose(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void e(String msg) {
        error(msg);
    }
}
