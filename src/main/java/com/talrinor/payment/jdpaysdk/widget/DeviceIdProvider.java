/*
 * Reads the ANDROID_ID value from Settings.Secure through the given context's ContentResolver.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识: 系统的 ANDROID_ID(随请求的公共参数发出)
 */
public class DeviceIdProvider {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
