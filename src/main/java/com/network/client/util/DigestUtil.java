/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each byte as two lowercase hex digits,
 * giving 32 characters; null is treated as empty.
 */
package com.network.client.util;

import java.security.MessageDigest;

/**
 * MD5 摘要(十六进制小写)
 */
public class DigestUtil {
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If the digest cannot run, this falls back to the decimal hashCode, or "0" for null.
            return String.valueOf(text == null ? 0 : text.hashCode());
        }
    }
}
