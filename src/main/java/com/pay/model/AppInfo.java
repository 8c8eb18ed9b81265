/*
 * Request model that adds app settings read from the SDK context to the inherited device fields.
 * When prepare runs, it first runs the base preparation and then RSA-encrypts five of these fields
 * in place. The OS version, model, brand and SDK version fields stay as plain text.
 */
package com.pay.model;

import com.pay.SdkContext;
import com.pay.util.RsaUtils;

/**
 * 信息类
 *
 */
public class AppInfo extends DeviceProfile
{
	// SDK应用标识
	public String appId = SdkContext.getSettings().appId;
	// SDK应用秘钥
	public String appKey = SdkContext.getSettings().appKey;
	// SDK渠道
	public String channel = SdkContext.getSettings().channel;
	// SDK平台
	public String platform = SdkContext.getSettings().platform;
	// SDK唯一标识
	public String deviceId = SdkContext.getSettings().deviceId;
	// SDK系统版本
	public String osVersion = SdkContext.getSettings().osVersion;
	// SDK设备型号
	public String model = SdkContext.getSettings().model;
	// SDK品牌
	public String brand = SdkContext.getSettings().brand;
	// SDK自版本
	public String sdkVersion = SdkContext.getSettings().sdkVersion;

	@Override
	protected void prepare()
	{
		super.prepare();
		// RsaUtils.encrypt returns null when encryption cannot be done, so each of these fields
		// can end up null rather than keeping its plain value.
		appId = RsaUtils.encrypt(appId);
		appKey = RsaUtils.encrypt(appKey);
		channel = RsaUtils.encrypt(channel);
		platform = RsaUtils.encrypt(platform);
		deviceId = RsaUtils.encrypt(deviceId);
	}
}
