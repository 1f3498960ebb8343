/*
 * Logging helpers that prefix messages and report where a call came from.
 */
package com.ixdevia.iwan2.util;

import dolphin.tools.util.Logger2;

public class LogUtils {

	private static String TAG = "BTUpgrade";
	
	public static void log(String prefix, String msg) {
		Logger2.log(prefix + " | " + msg);
	}
	
	public static void log(String msg) {
		// With no prefix the logged text starts with " | ", for example " | ready".
		log("", msg);
	}
	
	/**
	 * get caller info
	 */
	public static String getCallerInfo() {
		
		StackTraceElement[] caller = new Exception().getStackTrace();
		// Index 0 is getCallerInfo itself, so index 1 is the method that called it; the result
		// reads like "Foo.java - 42 - bar".
		StackTraceElement element = caller[1];
		
		return new StringBuffer("")
				.append(element.getFileName())
				.append(" - ")
				.append(element.getLineNumber())
				.append(" - ")
				.append(element.getMethodName())
				.toString();
	}
}
