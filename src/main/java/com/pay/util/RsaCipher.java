/*
 * Encrypts UTF-8 text with an RSA public key supplied as Base64-encoded X.509 data, using PKCS#1
 * padding. The text is split into chunks of at most 117 bytes, each chunk is encrypted on its own
 * and Base64-encoded, and the pieces are joined with a vertical bar. create returns null for an
 * empty key, and encryptText returns null for empty text.
 */
package com.pay.util;

import com.talrinor.payment.jdpaysdk.util.CodecUtil;
import android.text.TextUtils;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密算法处理类
 *
 */
public class RsaCipher
{
	private PublicKey publicKey;
	/**
	 * Cipher.getInstance runs as a field initializer, so its algorithm and padding exceptions
	 * surface from the constructor and therefore from create.
	 */
	private Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

	private RsaCipher(String base64PublicKey)
			throws java.io.IOException, NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException
	{
		this.publicKey = parsePublicKey(base64PublicKey);
	}

	/**
	 * 加密文字
	 */
	private byte[] doFinal(byte[] data)
	{

		try
		{
			// The cipher is re-initialized with the same key before each block; any failure here
			// yields null instead of an exception.
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			return cipher.doFinal(data);
		}
		catch (Exception e1)
		{
			return null;
		}
	}

	public static RsaCipher create(String publicKey)
			throws IOException, NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException
	{
		if (TextUtils.isEmpty(publicKey))
		{
			return null;
		}
		else
		{
			return new RsaCipher(publicKey);
		}
	}

	private static PublicKey parsePublicKey(String base64PublicKey)
			throws IOException, NoSuchAlgorithmException, InvalidKeySpecException
	{
		byte[] keyBytes = CodecUtil.decode(base64PublicKey);
		X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);

		KeyFactory factory = KeyFactory.getInstance("RSA");
		return factory.generatePublic(spec);
	}

	/**
	 * 加密
	 *
	 * @param text 需要加密的文字
	 * @return 加密后的文字
	 * @throws IOException 加密异常
	 */
	public String encryptText(String text) throws IOException
	{
		if (TextUtils.isEmpty(text))
		{
			return null;
		}

		byte[] inputBytes = text.getBytes("utf-8");

		int blockCount;
		final int inputLength = inputBytes.length;
		// Worked example: 250 input bytes give remainder 16, so blockCount is 2 + 1 = 3, with
		// chunks of 117, 117 and 16 bytes.
		int remainder = inputLength % 117;
		if (remainder == 0)
		{
			blockCount = inputLength / 117;
		}
		else
		{
			blockCount = (inputLength / 117) + 1;
		}

		StringBuffer sb = new StringBuffer();
		for (int index = 0; index < blockCount; index++)
		{
			// The end index is capped at the input length, so the last chunk holds only the
			// remaining bytes.
			byte[] outputBytes = doFinal(ByteUtils.copyRange(inputBytes, index * 117, Math.min(inputLength, (index + 1) * 117)));
			sb.append(CodecUtil.encodeToString(outputBytes, 0));

			// The separator goes only between blocks, so single-block text contains no vertical
			// bar.
			if (index != (blockCount - 1))
			{
				sb.append("|");
			}
		}

		return sb.toString();

	}
}
