/*
 * Holds process-wide SDK settings and device details in static state: service URLs for each
 * environment, debug and release flags, app id and key, session token and token, a shared cached
 * thread pool and a lazily created ExtraInfo helper. init hands the Application to
 * AppContextHolder, then sets the session token from getMacAddress, which, like getDeviceId2,
 * getPackageName and getVersionName, reads appContext. acquire and release keep a reference count
 * under a lock and call onIdle when it returns to zero. appData can be written to a Bundle and
 * restored from one.
 */
package com.talrinor.payment.jdpaysdk.config;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.network.client.NetClient;
import com.talrinor.core.app.AppContextHolder;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Sdk配置
 * 
 */

public class SdkConfig extends AppContextHolder {
	public static String prodServiceUrl = "https://gateway.example/service/";

	public static String testServiceUrl = "http://203.0.113.58:8004/service/";
	public static String devServiceUrl = "http://203.0.113.40:8012/service/";
	public static String preServiceUrl = "http://staging.example/service/";

	public static boolean debug = false;
	public static boolean releaseMode = true;

	/**
	 * Both the active service URL and the gateway URL start at production.
	 */
	public static String serviceUrl = prodServiceUrl;
	public static String gatewayUrl = prodServiceUrl;
	public static String certServiceUrl = "https://certificates.example/service/";
	public static String fallbackUrl = "";
	
	/**
	 * Computed once while the class initializes, before init can run. It is null when no
	 * non-loopback IPv4 address exists or enumeration throws.
	 */
	public static final String localIp = getLocalIp();
	public static int maxRetries;
	public static int retryCount;
	public static int timeoutMs;
	public static String channel;
	public static boolean isEmulator() {
		return false;
	}

	public static AppDataInfo appData = new AppDataInfo();
	private static String appId = "";

	private static String appKey = "";
	private static boolean enabled = true;

	/**
	 * Zero-length array used only as the monitor guarding refCount.
	 */
	private static byte[] lock = new byte[0];
	/**
	 * Number of acquire calls not yet matched by release.
	 */
	private static int refCount = 0;
	private static String sessionToken = null;
	private static String token;
	
	/**
	 * Captured once at class load from Build.PRODUCT.
	 */
	private static String deviceModel = android.os.Build.PRODUCT;

	private static ExtraInfo sdkHelper = null;
	/**
	 * Cached pool: threads are created on demand and idle ones are reused.
	 */
	private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

	/**
	 * Returns the hardware address of the named interface (or of the first interface when the
	 * name is null) as colon-separated hex, "" when none is found, or null before API 9.
	 */
	@SuppressLint("NewApi")
	public static String getMacByInterface(String sInterfaceName) {
		String m_szMacAddress = null;
		// NetworkInterface.getHardwareAddress exists only from API level 9.
		if (android.os.Build.VERSION.SDK_INT < 9) {
			return m_szMacAddress;
		}
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			// When a name is given, interfaces with other names are skipped. When it is null, the
			// first interface enumerated decides the result.
			for (NetworkInterface nif : all) {
				if (sInterfaceName != null) {
					if (!nif.getName().equalsIgnoreCase(sInterfaceName))
						continue;
				}

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					// The first matching interface decides the result. A missing hardware address
					// ends the search with "" instead of trying later interfaces.
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Example: bytes 0x0A and 0xFF give "0A:FF:", and the trailing colon is then
					// removed to give "0A:FF".
					res1.append(String.format("%02X:", b));
				}

				// Guards the empty-array case, where there is no trailing colon to remove.
				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}

				m_szMacAddress = res1.toString();

				return m_szMacAddress;
			}
		} catch (Exception ex) {
			m_szMacAddress = "";
		}

		// Reached when no interface matched or enumeration threw.
		m_szMacAddress = "";
		return m_szMacAddress;
	}

	private static boolean initialized = false;

	/**
	 * Pair each acquire with one release, because release calls onIdle when the count reaches
	 * zero.
	 */
	public static void acquire() {
		synchronized (lock) {
			refCount++;
		}
	}

	public static void saveAppData(Bundle state) {
		// Stored under "APPDATA_INFO", the key restoreAppData reads back.
		state.putSerializable("APPDATA_INFO", appData);
	}

	public static void setSdkHelper(ExtraInfo sdkHelper) {
		SdkConfig.sdkHelper = sdkHelper;
	}

	public static void release() {
		synchronized (lock) {
			refCount--;
			// onIdle runs while the lock is held, and only when the count becomes exactly zero.
			if (refCount == 0) {
				onIdle();
			}
		}
	}

	@SuppressLint("NewApi")
	public static void init(Application app) {
		AppContextHolder.setApplication(app);
		// Debug mode sets NetClient.mockEnabled before any request is made.
		if (debug) {
			NetClient.mockEnabled = true;
		}
		// The session token becomes the dash-separated MAC address. It can be empty, or null below
		// API 9, when no address is found.
		setSessionToken(SdkConfig.getMacAddress());
	}

	public static void onIdle() {
	}

	public static void restoreAppData(Bundle state) {
		AppDataInfo data = (AppDataInfo) state.getSerializable("APPDATA_INFO");
		// A Bundle without the entry leaves the current appData in place.
		if (data != null) {
			SdkConfig.appData = data;
		}
	}

	public static void setAppId(String appId_) {
		appId = appId_;
	}

	public static void setAppKey(String appKey_) {
		appKey = appKey_;
	}

	public static boolean isSdkEnabled() {
		// Debug mode skips AppContextHolder's check and reports enabled.
		if(SdkConfig.debug){
			return true;
		}
		return AppContextHolder.isEnabled();
	}

	public static void setSessionToken(String sessionToken) {
		SdkConfig.sessionToken = sessionToken;
	}

	public static void setToken(String token) {
		SdkConfig.token = token;
	}

	public static ThreadPoolExecutor getExecutor() {
		return executor;
	}

	public static void reset() {
		// Clears the tracker, then runs the same idle hook that release uses.
		Tracker.clear();
		SdkConfig.onIdle();
	}

	/**
	 * Looks up the device MAC address: Wi-Fi service first, then wlan0-2, eth0-2 and finally
	 * any interface. Separators are returned as '-'.
	 */
	public static String getMacAddress() {
		String m_szWLANMAC = null;
		try {
			// Exceptions from the Wi-Fi service are ignored so that the interface fallbacks still
			// run.
			WifiManager wm = (WifiManager) SdkConfig.appContext.getSystemService(Context.WIFI_SERVICE);
			if (wm != null) {
				WifiInfo wiInfo = wm.getConnectionInfo();
				if (wiInfo != null) {
					m_szWLANMAC = wiInfo.getMacAddress();

				}
			}
		} catch (Exception ex) {
		}

		if (TextUtils.isEmpty(m_szWLANMAC)) {
			// Tries wlan0, wlan1 and wlan2 in order and stops at the first non-empty address.
			for (int i = 0; i < 3; i++) {
				String sInterface = "wlan" + i;
				m_szWLANMAC = getMacByInterface(sInterface);
				if (!TextUtils.isEmpty(m_szWLANMAC)) {
					break;
				}
			}
		}

		if (TextUtils.isEmpty(m_szWLANMAC)) {
			for (int i = 0; i < 3; i++) {
				String sInterface = "eth" + i;
				m_szWLANMAC = getMacByInterface(sInterface);
				if (!TextUtils.isEmpty(m_szWLANMAC)) {
					break;
				}
			}
		}

		if (TextUtils.isEmpty(m_szWLANMAC)) {
			// Last resort: whichever interface enumerates first.
			m_szWLANMAC = getMacByInterface(null);
		}

		if (null != m_szWLANMAC) {
			// Example: "0A:1B:2C:3D:4E:5F" becomes "0A-1B-2C-3D-4E-5F". The Wi-Fi value is
			// converted the same way.
			m_szWLANMAC = m_szWLANMAC.replace(":", "-");
		}

		return m_szWLANMAC;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	// First non-loopback IPv4 address of any interface.
	public static String getLocalIp() {
        // Walks every interface's addresses and returns the first one that is IPv4 and not
        // loopback. IPv6 addresses are passed over.
        String ipaddress = null;
        try {
    	    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
    	        while (en.hasMoreElements()) {
    	              NetworkInterface nif = en.nextElement();
    	               Enumeration<InetAddress> inet = nif.getInetAddresses();
    	                 while (inet.hasMoreElements()) {
    	                            InetAddress ip = inet.nextElement();
    	                           if (!ip.isLoopbackAddress()
    	                                && ip instanceof Inet4Address) 
    	                       {
    	                          return ip.getHostAddress();
    	                     }
    	                  }
    	           }
    	  } catch (SocketException e) {
    	       System.err.print("error");
    	 }
        // Still null here when no address matched or enumeration threw.
        return ipaddress;
      }


	public static ExtraInfo getSdkHelper() {
		// Created on first request unless setSdkHelper has already supplied one.
		if (sdkHelper == null) {
			setSdkHelper(new ExtraInfo());
		}
		return sdkHelper;
	}

	public static String getDeviceModel() {
		return deviceModel;
	}
	public static String getSessionToken()
	{
		return sessionToken;
	}
	public static String getDeviceId2() {
		String t="";
		try {
			TelephonyManager tm=(TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure, such as a missing service or phone-state permission, leaves the empty
			// string.
			t=tm.getDeviceId();
		} catch (Exception e) {
		}
		return t;
	}

	public static String getPackageName() {
		return appContext.getPackageName();
	}

	public static String getVersionName() {
		PackageManager pm = appContext.getPackageManager();
		PackageInfo info;
		String version = "";
		try {
			info = pm.getPackageInfo(getPackageName(), 0);
			// An unknown package leaves the empty string.
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	public static String getToken() {
		return token;
	}
	 

}
