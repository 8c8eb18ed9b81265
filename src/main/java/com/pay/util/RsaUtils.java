/*
 * Encrypts a string with RsaCipher using the embedded public key constant, building a new cipher
 * on every call. It returns null when the key or input is empty or when any exception occurs.
 */
package com.pay.util;

import java.io.IOException;

/**
 * RSA加密工具类
 *
 */
public class RsaUtils
{
	public RsaUtils()
	{
	}

	/**
	 * 加密
	 */
	public static String encrypt(String data)
	{
		String encryptText = null;

		try
		{
			RsaCipher rsaCipher = RsaCipher.create(PUB_MODULUS);
			if (rsaCipher != null)
			{
				encryptText = rsaCipher.encryptText(data);
			}
		}
		catch (IOException e)
		{
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		return encryptText;
	}

	public static final String PUB_MODULUS
			= "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEwLk7Y/AOQJuwTMpRD7pNcAyJFOKNHrkIPpF5WcwcAE7suf13Gdn1n0QlOb9uoWMtnBb0NdJE1vOpz8C/V2Nj/FMyyIW5ANNLte3yRkaQDVTEpH+kMfwOXBpjsRBIx46wVFPM4ftFRa9NNNQviXB6i06/7tGOIzln1GoIpny8EQIDAQAB";

}
