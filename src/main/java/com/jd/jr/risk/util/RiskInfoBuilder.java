/*
 * Fills a DeviceInfo from a DeviceCollector created for the given context, mixing getter calls
 * with direct reads of the collector's fields. A null context returns null instead of an empty
 * object. Touch-ID support is always "0", and spHasCert mirrors the cert flag that DeviceDataTask
 * sets after a successful save.
 */
package com.jd.jr.risk.util;

import android.content.Context;

import com.jd.jr.risk.model.DeviceInfo;
import com.jd.jr.risk.core.DeviceCollector;

public class RiskInfoBuilder {
    public static DeviceInfo buildRiskInfo(Context context) {
        DeviceInfo riskInfo = null;
        if (context != null) {
            DeviceCollector dHandle;
            dHandle = new DeviceCollector(context);

            riskInfo=new DeviceInfo();
            riskInfo.setAppId(dHandle.getPackageName());
            riskInfo.setAppName(dHandle.getAppName());
            riskInfo.setAppVersion(dHandle.getAppVersionCode());
            // The device model, OS name, type code and OS version are read as fields, not through
            // getters.
            riskInfo.setDeviceType(dHandle.deviceModel);
            // fcuuid comes from getImei, while imei below comes from getDeviceId.
            riskInfo.setFcuuid(dHandle.getImei());
            riskInfo.setLanguage(dHandle.getLanguage());
            riskInfo.setLatitude(dHandle.getLatitude());
            riskInfo.setLocalIp(dHandle.getIpAddress());
            riskInfo.setLongitude(dHandle.getLongitude());
            riskInfo.setNetworkType(dHandle.getNetworkType());
            riskInfo.setPlatform(dHandle.osName);
            riskInfo.setResolution(dHandle.getScreenResolution());
            riskInfo.setSdkVersion(dHandle.getSdkVersion());
            riskInfo.setTimeZone(dHandle.getTimeZoneId());
            riskInfo.setUploadType(dHandle.deviceTypeCode);
            riskInfo.setUuid(dHandle.getUuid());
            riskInfo.setOsVersion(dHandle.osVersion);
            riskInfo.setMac(dHandle.getMac());
            riskInfo.setImei(dHandle.getDeviceId());
            riskInfo.setImsi(dHandle.getImsi());
            // The os field receives the CPU ABI, not the OS name.
            riskInfo.setOs(dHandle.getCpuAbi());
            riskInfo.setTouchIdSupport("0");
            // Empty or "0" until a saved certificate sets the flag.
            riskInfo.setSpHasCert(dHandle.getCertFlag());
        }
        return riskInfo;
    }
}
