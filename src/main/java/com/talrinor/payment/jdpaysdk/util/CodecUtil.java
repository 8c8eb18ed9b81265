/*
 * Wraps android.util.Base64. Decoding always uses the DEFAULT flag, while encoding passes the
 * caller's flags through unchanged.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.util.Base64;

/**
 * Base64 编解码
 */
public class CodecUtil {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
