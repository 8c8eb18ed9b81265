/*
 * Builds short toasts on SdkConfig's application context, so callers need no Context of their own;
 * callers still have to call show().
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.widget.Toast;

import com.talrinor.payment.jdpaysdk.config.SdkConfig;

/**
 * 收银台Toast: makeText(...).show()
 */
public class ToastHelper {

	public static Toast makeText(String text) {
		return Toast.makeText(SdkConfig.appContext, text, Toast.LENGTH_SHORT);
	}

	public static Toast makeText(int resId) {
		return Toast.makeText(SdkConfig.appContext, resId, Toast.LENGTH_SHORT);
	}
}
