/*
 * Wraps android.util.Log at error, debug and info level, tagging each entry with the given class's
 * simple name; String.valueOf turns a null message into the text "null".
 */
package com.jx.utils;

import android.util.Log;

/**
 * 日志工具，tag 取调用类的类名
 */
public class LogUtil {

	public static void LogE(Class<?> clazz, String msg) {
		Log.e(clazz.getSimpleName(), String.valueOf(msg));
	}

	public static void LogD(Class<?> clazz, String msg) {
		Log.d(clazz.getSimpleName(), String.valueOf(msg));
	}

	public static void LogI(Class<?> clazz, String msg) {
		Log.i(clazz.getSimpleName(), String.valueOf(msg));
	}
}
