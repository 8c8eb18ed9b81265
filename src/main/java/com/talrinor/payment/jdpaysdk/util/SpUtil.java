/*
 * Thin wrapper for string values in the private SharedPreferences file named JDPAYSDK.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.content.Context;

/**
 * 收银台的本地键值存储(SharedPreferences "JDPAYSDK")
 */
public class SpUtil {

	private static final String PREFS_NAME = "JDPAYSDK";

	public static void putString(Context context, String key, String value) {
		// commit() writes synchronously on the calling thread before returning.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		// Returns null when the key was never stored.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
