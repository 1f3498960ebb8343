/*
 * Writes messages at INFO level to the java.util.logging logger named "Tohow", with no switches.
 * LogUtil attaches its file handler to the logger of the same name, so once that handler exists
 * these messages also reach the log file.
 */
package com.ixdevia.fitband.commons.log;

import java.util.logging.Logger;

public class SimpleLogger {

    public static final synchronized void info2(String message) {
        Logger.getLogger("Tohow").info(message);
    }

    public static final synchronized void infoWithCaller(String message ,String callerInfo) {
        // Callers pass getCallerInfo() to prefix the message with their file, line and method.
        info2(callerInfo + " |-----> " +message);
    }

    public static String getCallerInfo(){

        StackTraceElement[] elements = new Exception().getStackTrace();
        // 调用此方法的上级类信息
        StackTraceElement element = elements[1];

        // Both separators here are the full-width bar, whereas LogUtil.getCallerInfo uses an ASCII
        // bar first.
        return new StringBuffer().append(element.getFileName()).append(" ｜ ")
                .append(element.getLineNumber()).append(" ｜ ").append(element.getMethodName())
                .toString();
    }
}
