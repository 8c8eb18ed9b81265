/*
 * RSA helpers built on RsaUtils.PUB_MODULUS: encrypt hands the text to RsaEncryptor, and decrypt
 * splits the input on "|" and decrypts each block with a public key built from the same modulus.
 * Both return null for empty input and for any exception, so a caller cannot tell a key problem
 * from bad data.
 */
package com.talrinor.payment.jdpaysdk.util.crypto;

import android.text.TextUtils;

import com.pay.util.RsaUtils;
import com.talrinor.payment.jdpaysdk.util.CodecUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 敏感字段的 RSA 加密(RsaEncryptor, SDK 的公钥)和以公钥解密服务端的密文
 */
public class CipherUtil {

    /**
     * @return 密文(Base64 分段以 "|" 连接), 空串或出错时返回 null
     */
    public static String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            RsaEncryptor encryptor = RsaEncryptor.create(RsaUtils.PUB_MODULUS);
            // A null encryptor from create also gives null.
            return encryptor == null ? null : encryptor.encrypt(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 明文, 空串或出错时返回 null
     */
    public static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(CodecUtil.decode(RsaUtils.PUB_MODULUS)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            StringBuilder sb = new StringBuilder();
            // Blocks are decrypted separately and joined in order, so "A|B" gives plain(A)
            // followed by plain(B); one failing block makes the whole result null.
            for (String block : data.split("\\|")) {
                sb.append(new String(cipher.doFinal(CodecUtil.decode(block)), "utf-8"));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
