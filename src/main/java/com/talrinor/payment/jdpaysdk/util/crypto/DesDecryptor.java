/*
 * Decrypts DES-encrypted data. decryptString decodes the text input with CodecUtil, turns the key
 * into UTF-8 bytes and hands both to decryptBytes. It then rebuilds a UTF-8 string from the
 * plaintext bytes. decryptBytes builds a DES key from the key bytes and runs a
 * DES/ECB/PKCS5Padding cipher in decrypt mode.
 */
package com.talrinor.payment.jdpaysdk.util.crypto;

import com.talrinor.payment.jdpaysdk.util.CodecUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 功  能 DES解密
 */
public class DesDecryptor {

    /**
     * 使用DES算法解密字符串
     *
     * @param data 待解密的字符串
     * @param key  DES密钥(长度应为8字节)
     * @return 给定的内容解密后得到的字符串。如果解密失败将返回null。
     */
    public static final String decryptString(String data, String key) {
        // Stays null if any step throws, such as a null argument, a key shorter than eight bytes
        // or a padding error, because the empty catch below leaves it unset.
        String re = null;
        try {
            byte[] d = CodecUtil.decode(data.getBytes("utf-8"));
            byte[] k = key.getBytes("utf-8");
            re = new String(decryptBytes(d, k), "utf-8");
        } catch (Exception e) {
        }
        return re;
    }


    /**
     * 使用DES算法解密字节
     *
     * @param data 待解密的字节数组
     * @param key  DES密钥(长度应为8字节)
     * @return 给定的字节数组解密后得到的结果。
     */
    public static byte[] decryptBytes(byte[] data, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] result;

        // The random source is seeded from the key bytes and is only passed to cipher init.
        // DESKeySpec reads the first eight key bytes and throws InvalidKeyException when there are
        // fewer.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(key);
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        // doFinal removes the PKCS5 padding, so the result is shorter than data. Input whose
        // length is not a multiple of eight bytes raises IllegalBlockSizeException.
        result = cipher.doFinal(data);
        return result;
    }
}
