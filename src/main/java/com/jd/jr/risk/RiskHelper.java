/*
 * Loads the native library once through a lazily created singleton and wraps its native methods so
 * that callers get a fallback value instead of an exception. The constructor records whether
 * loading worked in the static libMissing flag, and each wrapper checks that flag before calling
 * native code. checkRisk falls back to the string error, while encryptDevice, encryptOrder and
 * saveKey fall back to null, both when the library is absent and when the native call throws.
 */
package com.jd.jr.risk;

import android.util.Log;

public class RiskHelper {
    /**
     * Created on the first getInstance call and never replaced, so a failed library load is not
     * retried for the life of the process.
     */
    private static RiskHelper instance;
    /**
     * Starts true and is cleared only after System.loadLibrary returns normally; it is static and
     * public, so other code can read or change it.
     */
    public static boolean libMissing = true;

    private RiskHelper() {
        // Throwable is caught rather than Exception because a missing or incompatible library
        // surfaces as UnsatisfiedLinkError; the object is still built, with libMissing left true.
        try {
            System.loadLibrary("Risk");
            Log.e("orion", "load_so_success");
            libMissing = false;
        } catch (Throwable e) {
            Log.e("orion", "load_so_error");
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot each construct an instance and load the
     * library twice.
     */
    public static synchronized RiskHelper getInstance() {
        if (instance == null) {
            instance = new RiskHelper();
        }
        return instance;
    }

    public String checkRisk(String sdcardDir) {
        // Skipping the native call when the library never loaded avoids an UnsatisfiedLinkError;
        // callers must compare the result with error rather than test for null.
        if (libMissing) {
            return "error";
        }
        String ret = "error";
        try {
            ret = check(sdcardDir);
        } catch (Throwable e) {
            Log.e("orion", "check_risk_error");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Passes data and the storage directory to encryptDeviceData; a null result means either that
     * the library is absent or that the call threw, and the caller cannot tell which.
     */
    public String encryptDevice(String data, String sdcardDir) {
        if (libMissing) {
            return null;
        }
        String ret = null;
        try {
            ret = encryptDeviceData(data, sdcardDir);
        } catch (Throwable e) {
            Log.e("orion", "encrypt_device_error");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Forwards all five arguments in order to encryptOrderData; RiskClient passes the device JSON
     * text as deviceInfo.
     */
    public String encryptOrder(String data, String deviceInfo, String partnerKey, String custSecretKey, String sdcardDir) {
        if (libMissing) {
            return null;
        }
        String ret = null;
        try {
            ret = encryptOrderData(data, deviceInfo, partnerKey, custSecretKey, sdcardDir);
        } catch (Throwable e) {
            Log.e("orion", "encrypt_order_error");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Unlike the other wrappers, this returns from inside the try, so the trailing null is reached
     * only after a caught failure.
     */
    public String saveKey(String partnerKey, String deviceInfo) {
        if (libMissing) {
            return null;
        }
        try {
            return SaveSecretKey(partnerKey, deviceInfo);
        } catch (Throwable e) {
            Log.e("orion", "save_secretkey_error");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Native entry points resolved from the loaded library; calling them directly bypasses the
     * libMissing guard and the Throwable handling that the wrappers add.
     */
    public native String check(String cnt);

    public native String encryptDeviceData(String cnt, String processId);

    public native String encryptOrderData(String first, String second, String third, String forth, String fifth);

    public native String SaveSecretKey(String first, String second);

    public native String getCode(String first, String second);


}
