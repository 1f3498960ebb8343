/*
 * Writes log lines through Logger2 as the caller, a " | " separator and the message, and builds
 * caller strings of file, line and method from the stack.
 */
package com.ixdevia.fitband.bluetooth.util;

import dolphin.tools.util.Logger2;

/**
 * 蓝牙日志调试
 */
public class BtLog {

    private static String TAG = "BTUpgrade";

    public BtLog() {
    }

    public static void log(String caller, String message) {
        Logger2.log((new StringBuilder()).append(caller).append(" | ").append(message).toString());
    }

    public static String callerLocation() {
        // Index 0 is callerLocation itself, so index 1 is the method that called it.
        StackTraceElement stacktraceElement = (new Exception()).getStackTrace()[1];
        return (new StringBuffer("")).append(stacktraceElement.getFileName()).append(" - ").append(stacktraceElement.getLineNumber()).append(" - ").append(stacktraceElement.getMethodName()).toString();
    }
}
