/*
 * Holds one instance wrapping the private "config" preferences file with typed get and put calls;
 * writes go through apply, so they show up in reads at once and reach disk in the background.
 */
package com.jx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jx.applocation.AppApplication;

/**
 * SharedPreferences 单例，getInstance() 与 getInstance(Context) 为同一实例
 */
public class SharedPreferencesUtil {

	private static final String SP_NAME = "config";

	private static SharedPreferencesUtil instance;

	private final Context appContext;

	private final SharedPreferences sp;

	private SharedPreferencesUtil(Context context) {
		// Keeps only the application context so the singleton does not hold an activity alive.
		appContext = context.getApplicationContext();
		sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesUtil getInstance() {
		return getInstance(AppApplication.getContext());
	}

	/**
	 * Synchronized on the class, so two threads racing for the first instance still end up sharing
	 * one.
	 */
	public static synchronized SharedPreferencesUtil getInstance(Context context) {
		// 同一进程中 Application 不变；换了 Application（新进程）时重新取
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			// Rebuilt only when there is no instance yet or the application context differs from
			// the cached one.
			instance = new SharedPreferencesUtil(context);
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void remove(String key) {
		sp.edit().remove(key).apply();
	}
}
