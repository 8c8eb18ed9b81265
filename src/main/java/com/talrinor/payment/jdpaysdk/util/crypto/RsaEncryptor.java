/*
 * Encrypts text with an RSA public key. create returns null for an empty key. Otherwise it decodes
 * the key text with CodecUtil into X.509 bytes and builds one PublicKey and one PKCS#1 cipher.
 * encrypt splits the UTF-8 bytes of the text into chunks of at most 117 bytes, encrypts each chunk
 * and joins the encoded chunks with "|". The single cipher is re-initialised for each chunk, so
 * one instance must not be shared between threads at the same time.
 */
package com.talrinor.payment.jdpaysdk.util.crypto;

import android.text.TextUtils;

import com.pay.util.ByteUtils;
import com.talrinor.payment.jdpaysdk.util.CodecUtil;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * 功  能 RSA 加密类
 */
public class RsaEncryptor {


    /**
     * 117 bytes fits PKCS#1 v1.5 padding under a 1024-bit key: 128 bytes of modulus minus 11 bytes
     * of padding.
     */
    private final static int SINGLE_ENCRYPTION_BYTES = 117;

    private final Cipher cipher;
    private final PublicKey publicKey;

    private RsaEncryptor(String key) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        this.publicKey = loadPublicKey(key);
    }

    /**
     * 创建 RSA 加密类
     *
     * @param key 加密公钥
     * @return RSA 加密类，key 为空时返回 null
     * @throws IOException 读取公钥时出错
     * @throws NoSuchAlgorithmException 找不到 RSA 加密算法
     * @throws InvalidKeySpecException 生成公钥出错
     * @throws NoSuchPaddingException 创建 Cipher 出错
     */
    public static RsaEncryptor create(String key) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // TextUtils.isEmpty treats both null and "" as empty.
        return TextUtils.isEmpty(key) ? null : new RsaEncryptor(key);
    }

    private PublicKey loadPublicKey(String key) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBytes =CodecUtil.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 使用RSA算法加密数据。
     *
     * @param data 待加密的数据
     * @return data加密并编码后的字符串
     * @throws IOException 获取 data 字节数组的时候出错
     */
    public String encrypt(String data) throws IOException {

        // Null or empty input gives null, not an empty string.
        if (TextUtils.isEmpty(data))
            return null;

        byte[] dataBytes = data.getBytes("utf-8");

        // Passes 0 as the flags that CodecUtil.encodeToString receives for every chunk.
        return encryptSegments(dataBytes, 0);
    }

    private String encryptSegments(byte []data , int flats) throws IOException {
        int dataLength = data.length;
        // Worked example: 250 bytes gives left 16 and 2 full chunks, so 3 chunks cover 0-117,
        // 117-234 and 234-250. An exact multiple such as 234 bytes gives 2 chunks and no extra
        // one.
        int left = dataLength % SINGLE_ENCRYPTION_BYTES;
        int spliterNum = dataLength / SINGLE_ENCRYPTION_BYTES;
        spliterNum = left != 0 ? spliterNum + 1: spliterNum;
        StringBuffer sb = new StringBuffer();
        for (int i = 0 ; i < spliterNum ; ++ i) {
            int bgn = i * SINGLE_ENCRYPTION_BYTES;
            int end = Math.min(dataLength, (i + 1) * SINGLE_ENCRYPTION_BYTES);
            byte [] segments = (ByteUtils.copyRange(data, bgn, end));
            sb.append(CodecUtil.encodeToString(encryptBlock(segments), flats)); //RSA加密
            // Ends the loop before the separator, so "|" appears only between chunks and never
            // after the last one.
            if (i == spliterNum - 1)
                break;
            sb.append("|");
        }
        return sb.toString();
    }

    private byte[] encryptBlock(byte[] data) {
        byte []r_data = null;
        try {
            // Init before every block resets the cipher. Any exception is swallowed and leaves
            // r_data null, and that null is then passed to encodeToString.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            r_data = cipher.doFinal(data);
        } catch (Exception e) { }
        return r_data;
    }
}
