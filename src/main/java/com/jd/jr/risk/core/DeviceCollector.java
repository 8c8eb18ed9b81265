/*
 * Gathers device, app, network, locale and location attributes from Android system services and
 * returns each as a string, usually an empty string when the Context or a service is unavailable.
 * It also reads and writes string values in private SharedPreferences files. The cert flag here
 * and RiskClient's whitelist flag share the spdata file. Location lookups cache the first fix
 * found in lastLocation, so getLongitude and getLatitude reuse one fix once either has succeeded.
 * MAC lookup tries the Wi-Fi service first and then walks named network interfaces.
 */
package com.jd.jr.risk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceCollector {
    /**
     * May be null; nearly every context-dependent getter checks it first and returns an empty
     * string.
     */
    private Context context;
    public String osName="android";
    public String osType="android";
    /**
     * Build values are read when the object is created; deviceModel joins manufacturer, brand and
     * model with underscores, so M, B and X1 give M_B_X1.
     */
    public String osVersion= Build.VERSION.RELEASE;
    public String deviceModel= Build.MANUFACTURER+"_"+Build.BRAND+"_"+ Build.MODEL;
    public String deviceTypeCode="1";
    /**
     * Set by getLongitude or getLatitude on the first successful lookup and never cleared, so
     * later calls return coordinates from that same fix without checking permission again.
     */
    private Location lastLocation;

    public DeviceCollector(Context context)
    {
        this.context = context;
        // The result is discarded; the lookup only runs once during construction.
        getMac();
    }

    /**
     * Returns the colon-separated uppercase hex hardware address of the first interface whose name
     * matches interfacename, ignoring case, or of the very first interface when interfacename is
     * null. For bytes 0x00, 0x1A and 0xFF the loop builds 00:1A:FF: and the last colon is then
     * removed, giving 00:1A:FF. No match, a thrown exception, or a first match without a hardware
     * address yields an empty string; only API levels below 9 give null.
     */
    @SuppressLint("NewApi")
    private String getMacAddress(String interfacename) {
        // NetworkInterface.getHardwareAddress exists only from API level 9.
        if (Build.VERSION.SDK_INT < 9) {
            return null;
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                //过滤掉不是指定的网络设备
                if (interfacename != null && !intf.getName().equalsIgnoreCase(interfacename)) {
                    continue;
                }
                //获取mac地址
                byte[] mac = intf.getHardwareAddress();
                // Returns at the first matching interface even when it has no address, so with a
                // null name later interfaces are never tried.
                if (mac == null) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++) {
                    // %02X formats a byte as unsigned two-digit hex, so -1 prints as FF rather
                    // than a sign-extended value.
                    buf.append(String.format("%02X:", mac[idx]));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    public String getPackageName() {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    /**
     * Reads key from the private preferences file name and returns an empty string when the
     * Context is null, the key is absent or the read throws.
     */
    public String getPref(String name, String key) {
        if (context == null) {
            return "";
        }
        String ret = "";
        try {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            ret = sp.getString(key, "");
        } catch (Throwable e) {
            Log.e("orion", "getFileError");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * commit writes synchronously, so the value is stored when this returns; unlike getPref,
     * exceptions are not caught here.
     */
    public void setPref(String name, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * Returns the label of the app's own package, or an empty string when any step yields null or
     * the package lookup fails.
     */
    public String getAppName() {
        if (context == null) {
            return "";
        }
        String appName = "";
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "";
        }
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi == null) {
                return "";
            }
            if (pi.applicationInfo == null) {
                return "";
            }
            appName = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public String getAppVersionCode() {
        if (context == null) {
            return "";
        }
        String ret = "";
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "";
        }
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi == null) {
                return "";
            }
            // Concatenating with the empty string turns the int into text, so version code 42
            // becomes 42 as a string.
            ret = ret + pi.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getScreenResolution() {
        if (context == null) {
            return "";
        }
        if (context.getResources() == null) {
            return "";
        }
        // 获取显示的metric
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        if (metric == null) {
            return "";
        }

        int uWidth = metric.widthPixels;
        int uHeight = metric.heightPixels;
        int uDensity = metric.densityDpi;
        // Width comes first, so a 1080 by 1920 pixel display gives 1080*1920.
        String ret = uWidth + "*" + uHeight;

        return ret;
    }

    /**
     * Maps the active, connected network to wifi, 2G, 3G or 4G, or to the raw mobile subtype name
     * when the subtype is not listed. A missing or disconnected network, or one that is neither
     * Wi-Fi nor mobile, gives an empty string.
     */
    public String getNetworkType() {
        String connStr = "";
        if (context == null) {
            return connStr;
        }
        if ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE) == null) {
            return connStr;
        }
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return connStr;
        }
        if (!activeNetwork.isConnected()) {
            return connStr;
        }

        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            connStr = "wifi";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype name is kept as the default result so that unlisted mobile subtypes
            // still report something.
            connStr = activeNetwork.getSubtypeName();
            switch (activeNetwork.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS: // 2g
                case TelephonyManager.NETWORK_TYPE_EDGE: // 2g
                case TelephonyManager.NETWORK_TYPE_CDMA: // 2g
                case TelephonyManager.NETWORK_TYPE_1xRTT: // 2g
                case TelephonyManager.NETWORK_TYPE_IDEN: // 2g
                    connStr = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS: // 3g
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3g
                case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3g
                case TelephonyManager.NETWORK_TYPE_HSDPA: // 3g
                case TelephonyManager.NETWORK_TYPE_HSUPA: // 3g
                case TelephonyManager.NETWORK_TYPE_HSPA: // 3g
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3g
                case TelephonyManager.NETWORK_TYPE_EHRPD: // 3g
                case TelephonyManager.NETWORK_TYPE_HSPAP: // 3g
                    connStr = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE: // 4g
                    connStr = "4G";
                    break;
                default:
                    // Unlisted subtypes are matched by name, ignoring case, against three 3G
                    // technology names, so a subtype named wcdma becomes 3G.
                    if (connStr.equalsIgnoreCase("TD-SCDMA")
                            || connStr.equalsIgnoreCase("WCDMA")
                            || connStr.equalsIgnoreCase("CDMA2000")) {
                        connStr = "3G";
                    }
                    break;
            }
        } else {
            return connStr;
        }
        return connStr;
    }

    /**
     * Returns the first non-loopback IPv4 address in enumeration order across all interfaces, as
     * dotted text. Returns an empty string when none is found or enumeration throws
     * SocketException.
     */
    public String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            System.err.print("error");
        }
        return "";
    }

    /**
     * Tries, in order, the Wi-Fi connection info, interfaces wlan0 to wlan2, then eth0 to eth2,
     * and finally the first interface of any name, stopping at the first non-empty result. Colons
     * then become dashes, so 00:1A:FF is returned as 00-1A-FF. Null is possible only when every
     * fallback returns null, which getMacAddress does below API level 9.
     */
    public String getMac() {
        if (context == null) {
            return "";
        }

        String ret = null;
        try {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wiInfo = wm.getConnectionInfo();
                if (wiInfo != null) {
                    ret = wiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
        }

        //获取wlan的Mac地址
        if (TextUtils.isEmpty(ret)) {
            for (int ii = 0; ii < 3; ii++) {
                ret = getMacAddress("wlan" + ii);
                if (!TextUtils.isEmpty(ret)) {
                    break;
                }
            }
        }
        // 尝试获取eth的Mac地址
        if (TextUtils.isEmpty(ret)) {
            for (int ii = 0; ii < 3; ii++) {
                ret = getMacAddress("eth" + ii);
                if (!TextUtils.isEmpty(ret)) {
                    break;
                }
            }
        }

        // 最后，不限wlan还是eth，再获取一次接口的Mac地址
        if (TextUtils.isEmpty(ret)) {
            ret = getMacAddress(null);
        }
        // mac地址的冒号替换为横线
        if (ret != null) {
            ret = ret.replace(":", "-");
        }
        return ret;
    }

    /**
     * Random on each call, so the value differs every time it is requested.
     */
    public String getUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid != null ? uuid.toString() : "";
    }

    /**
     * Returns the device ID followed by Build.SERIAL when either is non-empty, so ID 123 and
     * serial ABC give 123ABC. Only when both are empty is the Android ID returned, and that
     * becomes an empty string if it is null.
     */
    public String getImei() {
        if (context == null) {
            return "";
        }
        String imei = "";
        String serial = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                // Exceptions, such as a SecurityException without phone-state permission, are
                // swallowed and leave the empty default.
                imei = telephonyManager.getDeviceId();
            } catch (Exception ex) {
            }
        }

        imei = imei == null ? "" : imei;

        String androidId = Settings.Secure
                .getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
        serial = Build.SERIAL;
        serial = serial == null ? "" : serial;
        androidId = androidId == null ? "" : androidId;

        if (!(TextUtils.isEmpty(serial) && TextUtils.isEmpty(imei))) {
            return imei + serial;
        }
        return androidId;
    }

    /**
     * Uses the cached fix first. Otherwise it requires fine-location permission and at least one
     * enabled provider, then takes the last known location from the GPS, network and passive
     * providers in that order and caches it. Each failed check gives an empty string.
     */
    public String getLongitude() {
        if (lastLocation != null) {
            return "" + lastLocation.getLongitude();
        }
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "";
        }
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm
                .checkPermission("android.permission.ACCESS_FINE_LOCATION",
                        context.getPackageName()));

        if (!permission) {
            Log.e("orion", "ACCESS_FINE_LOCATION refuse");
            return "";
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return "";
        }
        try {
            // isProviderEnabled can throw SecurityException, which is turned into an empty result.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                return "";
            }
        } catch (SecurityException e) {
            Log.e("orion", "SecurityException");
            e.printStackTrace();
            return "";
        }
        // Each provider is queried twice, once to test for null and once to assign.
        if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } else if (locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else if (locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } else {
            return "";
        }
        if (lastLocation != null) {
            return "" + lastLocation.getLongitude();
        } else {
            return "";
        }
    }

    /**
     * Runs the same lookup as getLongitude and shares lastLocation with it, so whichever method
     * succeeds first fixes the location that both return.
     */
    public String getLatitude() {
        if (lastLocation != null) {
            return "" + lastLocation.getLatitude();
        }
        if (context == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "";
        }
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm
                .checkPermission("android.permission.ACCESS_FINE_LOCATION",
                        context.getPackageName()));

        if (!permission) {
            Log.e("orion", "ACCESS_FINE_LOCATION refuse");
            return "";
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return "";
        }
        try {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                return "";
            }
        } catch (SecurityException e) {
            Log.e("orion", "SecurityException");
            e.printStackTrace();
            return "";
        }
        if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } else if (locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else if (locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } else {
            return "";
        }
        if (lastLocation != null) {
            return "" + lastLocation.getLatitude();
        } else {
            return "";
        }
    }

    public String getTimeZoneId() {
        TimeZone tzz = TimeZone.getDefault();
        return tzz.getID();
    }

    /**
     * Takes the language code of the configuration locale, such as en, and returns an empty string
     * if the Context, resources, configuration or locale is null.
     */
    public String getLanguage() {
        if (context == null) {
            return "";
        }
        if (context.getResources() == null) {
            return "";
        }
        if (context.getResources().getConfiguration() == null) {
            return "";
        }
        String language = "";
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            language = locale.getLanguage();
        }
        return language;
    }

    /**
     * A fixed value, the same on every device.
     */
    public String getSdkVersion() {
        return "TD02";
    }

    /**
     * Unlike getImei, this can return null when the telephony service reports no device ID.
     */
    public String getDeviceId() {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String deviceId = "";
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception ex) {
        }
        return deviceId;
    }

    /**
     * Returns the subscriber ID, which may be null; an exception leaves the empty default.
     */
    public String getImsi() {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String imsi = "";
        try {
            imsi = tm.getSubscriberId();
        } catch (Exception ex) {
        }
        return imsi;
    }

    /**
     * Reads the single deprecated ABI field from Build.
     */
    public String getCpuAbi() {
        return android.os.Build.CPU_ABI;
    }
    
    /**
     * Returns the value stored under cert in spdata, or 0 when nothing has been stored yet;
     * setCertFlag, the only writer here, always stores 1.
     */
    public String getCertFlag() {
    	if (context == null)
            return "";
    	String cert = getPref("spdata", "cert");
		if (TextUtils.isEmpty(cert)) {// 未获取Cert
			cert = "0";
		}
		return cert;
	}

	public void setCertFlag() {
		if(context==null)
			return;
		 setPref("spdata", "cert", "1");
	}
}
