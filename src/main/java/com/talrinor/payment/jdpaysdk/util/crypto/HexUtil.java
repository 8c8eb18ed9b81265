/*
 * Turns bytes into lowercase hex, two characters per byte.
 */
package com.talrinor.payment.jdpaysdk.util.crypto;

/**
 * 字节数组转十六进制(小写)
 */
public class HexUtil {

    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking after the shift drops sign extension: byte -1 (0xFF) gives "ff", and 0x0A
            // gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
