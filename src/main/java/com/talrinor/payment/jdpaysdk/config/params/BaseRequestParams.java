/*
 * Base for network request parameter objects. The constructor fills a fixed set of device, app and
 * session fields from SdkConfig and DeviceIdProvider, adds fixed platform and app values, and
 * stamps a fresh random nonce and a millisecond timestamp, so every subclass instance carries
 * them. Encoding and decoding pass strings through unchanged, and decodeFields does nothing here,
 * so subclasses override these hooks.
 */
package com.talrinor.payment.jdpaysdk.config.params;

import com.network.client.protocol.Request;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.widget.DeviceIdProvider;

import java.io.Serializable;
import java.security.SecureRandom;

public abstract class BaseRequestParams extends Request implements Serializable{
	public String screenWidth;
	public String screenDensity;
	public String deviceId;
	public String appId;
	public String macAddress;
	public String uuid;
	public String platform;
	public String clientVersion;
	public String sdkVersion;
	public String internalVersion;
	public String screenSize;
	public String userAgent;
	public String networkType;
	public String simOperator;
	public String randomNonce;//用户随机数
	public String timestamp;
	public String appName;//应用名称
	public String channel;//渠道
	public String serverIp;//服务器Ip

	/**
	 * Reads SdkConfig.context, so SdkConfig must be initialised (BaseActivity.onCreate calls
	 * SdkConfig.init) before any subclass is built, or the resource lookup fails. Some fields take
	 * values from getters with other names: macAddress gets the session token, userAgent the
	 * DeviceIdProvider id, networkType the package name and simOperator the version name.
	 */
	public BaseRequestParams(){
		deviceId = SdkConfig.getDeviceModel();
		appId = SdkConfig.getAppId();
		macAddress = SdkConfig.getSessionToken();
		uuid = SdkConfig.getDeviceId2();

		platform = "android";
		clientVersion = SdkConfig.getClientVersion();
		sdkVersion = "1.0.0";
		internalVersion = SdkConfig.context.getResources().getString(StringRes.version_internal);
		// Height comes first, so a 1920 by 1080 portrait screen gives "1920*1080"; the values are
		// those stored by BaseActivity.initScreenMetrics.
		screenSize = SdkConfig.screenHeight + "*" + SdkConfig.screenWidth;
		userAgent = DeviceIdProvider.getDeviceId(SdkConfig.context);
		networkType = SdkConfig.getPackageName();
		simOperator = SdkConfig.getVersionName();
		randomNonce = generateNonce();
		timestamp = currentTimestamp().toString();
		appName= "mallapp";
		channel = "android market";
		serverIp = "203.0.113.250";
	}

	@Override
	protected void decodeFields() {

	}

	@Override
	public String encode(String p0) {
		return p0;
	}

	// 8 characters with codes from 32 up to 127
	protected String generateNonce(){
		// A new SecureRandom on each call; eight draws of nextInt(96) are each offset by 32, so a
		// draw of 0 gives a space and 95 gives code 127.
		SecureRandom rand = new SecureRandom();
		int min = ' ';
		int max = 128;
		StringBuilder nonce = new StringBuilder();
		int i = 0;
		while(i < 8) {
			nonce.append((char)(min + rand.nextInt(max - min)));
			i = i + 1;
		}
		return nonce.toString();
	}

	@Override
	public String decode(String p0) {
		return p0;
	}

	/**
	 * Milliseconds since the epoch; the constructor stores it as a decimal string.
	 */
	protected Long currentTimestamp(){
		return System.currentTimeMillis();
	}
}
