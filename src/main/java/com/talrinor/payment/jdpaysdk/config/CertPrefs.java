/*
 * Keeps one certificate string in the private "JDPAYSDK" shared preferences under key "cer". It is
 * URL-encoded as UTF-8 on save and decoded on read.
 */
package com.talrinor.payment.jdpaysdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class CertPrefs {

    private static SharedPreferences prefs;

    static {
        // Runs on first use of the class, so SdkConfig.appContext must already be set by then.
        prefs = SdkConfig.appContext.getSharedPreferences("JDPAYSDK", Context.MODE_PRIVATE);
    }

    public static String getCertificate() {
        String result = prefs.getString("cer", null);
        if (!TextUtils.isEmpty(result)) {
            try {
                // If decoding fails, the stored text is returned unchanged.
                result = URLDecoder.decode(result, "utf-8");
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static void saveCertificate(String cer) {
        try {
            if (!TextUtils.isEmpty(cer))
                cer = URLEncoder.encode(cer, "utf-8");
        } catch (Exception e) {
        }
        // commit() writes synchronously. A null or empty value is stored without encoding.
        prefs.edit().putString("cer", cer).commit();
    }
}
