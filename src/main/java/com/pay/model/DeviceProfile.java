/*
 * Base request model holding OS, device, network and user-agent values, each read once when an
 * instance is created, plus fixed app version and product fields. The constructor copies the
 * second configured key into sessionId.
 */
package com.pay.model;

import android.text.TextUtils;

import com.network.client.protocol.Request;
import com.pay.SdkContext;
import com.pay.util.Config;
import com.pay.util.UserAgentProvider;

/**
 * 设备信息类
 *
 */
public class DeviceProfile extends Request
{
	// 操作系统名(安卓、iOS)
	public String osName = "Android";
	// 设备品牌 + 型号
	public String deviceName = SdkContext.getDeviceName();
	// 设备IMEI号
	public String imei = SdkContext.getImei();
	// 设备Mac地址
	public String mac = SdkContext.getMac();
	// 设备序列号
	public String serial = SdkContext.getSerial();
	// 浏览器相关User-Agent
	public String userAgent = UserAgentProvider.getUserAgent();
	// 网络类型
	public String networkType = SdkContext.getNetworkType();
	// sdk名称
	public String sdkName = SdkContext.sdkName;
	public String appVersion = "1.0.0";
	public String productName = "JDPaySDK";
	public String sessionId;

	public DeviceProfile()
	{
		// TextUtils.isEmpty treats null and an empty string alike, so sessionId is never null
		// after construction.
		if (!TextUtils.isEmpty(Config.publicKeyB))
			this.sessionId = Config.publicKeyB;
		else
			this.sessionId = "";
	}
}
