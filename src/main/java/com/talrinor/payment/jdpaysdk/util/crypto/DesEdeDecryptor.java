/*
 * Decrypts a hex-encoded 3DES payload that starts with a length prefix. decrypt turns the hex text
 * into bytes with parseHexAsciiBytes and decrypts them with desEdeDecrypt. It reads a four-byte
 * big-endian length from the plaintext and copies that many bytes from just after the prefix.
 * Those bytes pass through bytesToHex and then hexToBytes, which builds a String with the platform
 * default charset. A failed decryption gives null.
 */
package com.talrinor.payment.jdpaysdk.util.crypto;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** 3DES解密
 */
public class DesEdeDecryptor {

	
	private static String bytesToHex(byte[] bytes)
	{ 
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < bytes.length; i++)
		{
    		hex.append(String.format("%02x", bytes[i]));
		}
		return hex.toString();
	}
	
	/**
	 * Builds an int from four bytes starting at off, with the first as most significant. For
	 * example, 00 00 01 02 gives 258. The 0xff mask keeps negative bytes from sign-extending into
	 * the higher bits.
	 */
	private static int readIntBigEndian(byte[] b, int off)
	{
        int n = 0;
        for (int i = 0; i < 4; i++) {
            n <<= 8;
            n += b[i + off] & 0xff;
        }
        return n;
	}
	 
	// 将十六进制字符串还原为字节，再按默认字符集转成字符串
	private static String hexToBytes(String src)
	{
		// Reads pairs of lowercase hex digits, so "4142" becomes bytes 0x41 and 0x42, then the
		// text "AB". indexOf returns -1 for any other character, and that -1 goes into the
		// arithmetic unchecked. With an odd length, the last character is ignored.
		char[] tmpChar = src.toCharArray();
		byte[] bData = new byte[src.length() / 2];
		String charStr = "0123456789abcdef";
		for (int i = 0; i < bData.length; i++) {
			bData[i] = (byte) ((charStr.indexOf(tmpChar[i * 2]) * 16 + charStr
							.indexOf(tmpChar[i * 2 + 1])) & 0xff);
		}
		return new String(bData);
	}
	
		    //解码/解密
	public static String decrypt(byte[] key, String sa){

			try {
				byte[] plainTextBytes = null;
				// Text of odd length makes parseHexAsciiBytes throw IllegalArgumentException,
				// which the UnsupportedEncodingException catch below does not handle.
				byte[] decrypted = DesEdeDecryptor.desEdeDecrypt(key, parseHexAsciiBytes(sa.getBytes("UTF-8")));
				if (decrypted == null) {
					return null;
				}
				assert (decrypted != null);
				// The first four decrypted bytes hold the content length, and the content starts
				// at index 4. A length larger than the bytes that remain throws
				// ArrayIndexOutOfBoundsException.
				byte[] header = new byte[] {decrypted[0], decrypted[1], decrypted[2], decrypted[3]};
				int contentLength = readIntBigEndian(header, 0);
				plainTextBytes = new byte[contentLength];
				for (int i = 0 ; i < contentLength; ++ i) {
					plainTextBytes[i] = decrypted[i + 4]; 
				}

				return hexToBytes(bytesToHex(plainTextBytes));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
		}
	    
	    //解密核心
	    private static byte[] desEdeDecrypt(byte[] keyAscii, byte[] sa) {
	        byte[] result = null;
	        try {
	            // Uses the raw key bytes directly. "DESede" with no mode or padding named takes
	            // the provider's defaults for both.
	            SecretKeySpec key = new SecretKeySpec(keyAscii, "DESede");
	            Cipher cipher = Cipher.getInstance("DESede");
	            cipher.init(Cipher.DECRYPT_MODE, key);
	            result = cipher.doFinal(sa);

	        } catch (NoSuchAlgorithmException e) {
	            e.printStackTrace();
	        } catch (NoSuchPaddingException e) {
	            e.printStackTrace();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        // Null whenever an exception was caught; decrypt checks for this.
	        return result;
	    }

	    private static byte[] parseHexAsciiBytes(byte[] ascii) {
	        if (ascii.length % 2 != 0) {
	            throw new IllegalArgumentException("长度不是偶数");
	        }

	        byte[] plainTextBytes = new byte[ascii.length / 2];
	        for (int i = 0; i < ascii.length; i += 2) {
	            String hexAscii = new String(ascii, i, 2);
	            // Parses each two-character group in base 16. For example, "ff" gives 255, which
	            // casts to byte -1. Non-hex characters throw NumberFormatException.
	            plainTextBytes[i / 2] = (byte)Integer.parseInt(hexAscii, 16);
	        }

	        return plainTextBytes;
	    }

}
