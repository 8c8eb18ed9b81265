/*
 * Holds device attributes as strings set through setters and turns them into a new JSONObject with
 * toJson, which RiskClient sends. Each field starts as an empty string, so an attribute that was
 * never set appears in the JSON with an empty value. Although the class extends JSONObject, toJson
 * builds a separate object, and the fields are never stored in this one.
 */
package com.jd.jr.risk.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends JSONObject implements Serializable {

    private String platform = "";
    private String sdkVersion = "";
    private String appName = "";
    private String resolution = "";
    private String networkType = "";
    private String localIp = "";
    private String mac = "";
    private String uuid = "";
    private String longitude = "";
    private String latitude = "";
    private String timeZone = "";
    private String language = "";
    private String osVersion = "";
    private String appId = "";
    private String appVersion = "";
    private String deviceType = "";
    /**
     * Static, so calling setFcuuid on any instance changes the value that every instance
     * serializes.
     */
    private static String fcuuid = "";
    private String uploadType = "";

    private String imei = "";
    private String imsi = "";
    private String os = "";

    private String spHasCert = "";
    //该字段表示是否支持Touch Id
    private String touchIdSupport = "";


    /**
     * Keys match the field names except touchIdSupport, which is written as isSupportTouchID.
     * Setting a field to null makes put remove that key, so the output lacks the key rather than
     * holding an empty value. The object is created before any put, so the result is never null.
     */
    public JSONObject toJson() {
        JSONObject ret = null;
        try {
            ret = new JSONObject();
            ret.put("platform", platform);
            ret.put("sdkVersion", sdkVersion);
            ret.put("appName", appName);
            ret.put("resolution", resolution);
            ret.put("networkType", networkType);
            ret.put("localIp", localIp);
            ret.put("mac", mac);
            ret.put("uuid", uuid);
            ret.put("longitude", longitude);
            ret.put("latitude", latitude);
            ret.put("timeZone", timeZone);
            ret.put("language", language);
            ret.put("osVersion", osVersion);
            ret.put("appId", appId);
            ret.put("appVersion", appVersion);
            ret.put("deviceType", deviceType);
            ret.put("fcuuid", fcuuid);
            ret.put("uploadType", uploadType);
            ret.put("imei", imei);
            ret.put("imsi", imsi);
            ret.put("os", os);
            ret.put("spHasCert", spHasCert);
            ret.put("isSupportTouchID", touchIdSupport);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFcuuid(String fcuuid) {
        DeviceInfo.fcuuid = fcuuid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }


    public void setOs(String os) {
        this.os = os;
    }

    public void setTouchIdSupport(String touchIdSupport) {
        this.touchIdSupport = touchIdSupport;
    }

    public void setSpHasCert(String spHasCert) {
        this.spHasCert = spHasCert;
    }

}
