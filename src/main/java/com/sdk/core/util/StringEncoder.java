/*
 * Returns null for null. Otherwise returns the Base64 of the UTF-8 bytes on one line, with '-' and
 * '_' in place of '+' and '/' and the '=' padding kept.
 */
package com.sdk.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 把字符串编码成可作存储键的文本(UTF-8 字节的 Base64, 不换行, URL 安全字符)
 */
public class StringEncoder {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
