/*
 * Static logging front end with a master switch and two outputs: logcat under the "Tohow" tag and
 * a java.util.logging file logger. setLogLevel chooses which outputs are on, and each log method
 * checks enabled before writing to the outputs that are turned on. getFileLogger builds the file
 * logger lazily on the first file write by creating a FileHandler that appends to a per-day text
 * file under external storage and attaching it to the shared "Tohow" Logger. postLog skips all of
 * this and only posts a LogEvent on the default EventBus. The writing methods and getFileLogger
 * are synchronized on the class, so writes and the lazy setup do not interleave.
 */
package com.ixdevia.fitband.android.commons.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import com.ixdevia.fitband.commons.log.LogEvent;
import org.apache.commons.lang3.time.DateFormatUtils;

public class LogUtil {

    /**
     * When false, logInfo, logError, logWarning and logLongInfo do nothing.
     */
    private static boolean enabled = true;	//默认开启日志功能

    private static boolean logcatEnabled = true;

    /**
     * Off by default, so no log file is created until setLogLevel turns it on.
     */
    private static boolean fileEnabled = false;

    /**
     * Set by getFileLogger; if creation fails it stays null and creation is retried on the next
     * file write.
     */
    private static Handler fileHandler;

    private static Logger logger;

    public static final void setLogLevel(int level){

        // -1 disables logging entirely
        if (level == -1) {
            enabled = false;
        } else {
            enabled = true;
        }

        // Only 0, 1 and 3 change the outputs: 0 gives file only, 1 logcat only, 3 both; -1, 2 and
        // any other value keep the current choice.
        switch (level) {

            case 0: {
                logcatEnabled = false;
                fileEnabled = true;
                break;
            }
            case 1: {
                logcatEnabled = true;
                fileEnabled = false;
                break;
            }
            case 3: {
                logcatEnabled = true;
                fileEnabled = true;
                break;
            }
            default:
                break;
        }
    }

    /**
     * 使用EventBus 处理日志打印
     * @param message
     */
    public static final synchronized void postLog(String message) {

        LogEvent event = new LogEvent(message);
        // Wraps the message in a LogEvent and posts it on EventBus. Nothing is written to logcat or
        // the file here.
        EventBus.getDefault().post(event);
    }

    public static final synchronized void logInfo(String message) {

        if (enabled) {
            if (logcatEnabled) {
                Log.i("Tohow", message);
            }

            if (fileEnabled) {
                logToFileInfo(message);
            }
        }
    }

    public static final synchronized void logWithCaller(String message ,String callerInfo) {
        // Pass getCallerInfo() as callerInfo to prefix the message with the caller's file, line
        // and method.
        logInfo(callerInfo + " |-----> " +message);
    }

    public static final synchronized void logError(String message) {

        if (enabled) {
            if (logcatEnabled) {
                Log.e("Tohow", message);
            }

            if (fileEnabled) {
                // Errors go to the file through logToFileWarning, so in the file they appear at
                // WARNING level, the same as warnings.
                logToFileWarning(message);
            }
        }
    }

    public static final synchronized void logWarning(String message) {

        if (enabled) {
            if (logcatEnabled) {
                Log.w("Tohow", message);
            }

            if (fileEnabled) {
                logToFileWarning(message);
            }
        }
    }

    public static final synchronized void logLongInfo(String message) {

        if (enabled) {
            if (logcatEnabled) {

                // Logcat gets 2048-character pieces; for example, 5000 characters gives total 2,
                // pieces 0–2047 and 2048–4095, then the remainder 4096–4999. The file gets the
                // whole message in one record.
                int ind = 0;
                int total = message.length() / 2048;
                for (; ind < total; ind++) {
                    Log.i("Tohow", message.substring(ind * 2048, (ind+1) * 2048));
                }
                if (total * 2048 < message.length()) {
                    Log.i("Tohow", message.substring(total * 2048));
                }
            }

            if (fileEnabled) {
                logToFileInfo(message);
            }
        }
    }

    public static final synchronized void logToFileInfo(String message) {

        // fileEnabled is checked again because this method is public and skips the enabled switch
        // when called directly.
        if (fileEnabled) {
            Logger logger = getFileLogger();
            if (logger != null) {
                logger.info(message);
            }
        }
    }

    public static final synchronized void logToFileWarning(String message) {

        if (fileEnabled) {
            Logger logger = getFileLogger();
            if (logger != null) {
                logger.log(Level.WARNING, message);
            }
        }
    }

    public static final synchronized Logger getFileLogger() {

        if (LogUtil.logger == null) {

            try {
                LogUtil.fileHandler = LogUtil.createFileHandler();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A null handler returns null without setting logger, so each later call tries to
            // create the handler again.
            if (fileHandler == null) {
                return null;
            }

            // The handler is added once, when logger is first set. SimpleLogger writes to the same
            // named logger, so its messages also reach this file.
            LogUtil.logger = Logger.getLogger("Tohow");
            logger.addHandler(fileHandler);
        }

        return logger;
    }

    public static Handler createFileHandler() throws IOException {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.iwanlog";
        File logPath = new File(path);
        if (!logPath.exists()) {
            // If the directory is missing and mkdirs fails, the method returns null instead of
            // throwing.
            if (!logPath.mkdirs())
                logPath = null;
        }
        FileHandler handler;
        if (logPath != null) {
            // Appends to a file named yyyyMMdd.txt in the default time zone, while LogFormatter
            // stamps lines in UTC; the name is fixed at creation, so a long-running process keeps
            // writing to the day the file logger was first built.
            handler = new FileHandler(logPath.getAbsolutePath() + "/"
                    + DateFormatUtils.format(new Date(), "yyyyMMdd") + ".txt", true);
            handler.setFormatter(new LogFormatter());
        } else
            handler = null;

        return handler;
    }

    public static String getCallerInfo(){

        StackTraceElement[] elements = new Exception().getStackTrace();
        // 调用此方法的上级类信息
        StackTraceElement element = elements[1];

        return new StringBuffer().append(element.getFileName() + " | ")
                .append(element.getLineNumber() + " ｜ ").append(element.getMethodName())
                .toString();
    }

}
