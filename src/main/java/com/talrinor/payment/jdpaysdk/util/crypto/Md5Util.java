/*
 * Computes an MD5 digest over a prefix, a value and a suffix joined in that order. A null prefix
 * or suffix counts as empty. The joined text is encoded as UTF-8 and the digest is formatted with
 * HexUtil.
 */
package com.talrinor.payment.jdpaysdk.util.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功  能 MD5加密工具
 */
public class Md5Util {

    /**
     * 计算给定字符串拼接后的MD5值
     *
     * @param marchantKey 前缀，为null时按空串处理
     * @param encrypt     待计算的字符串
     * @param timestamp   后缀，为null时按空串处理
     * @return 使用UTF-8规则编码计算出来的MD5值
     */
	public static String md5(String marchantKey, String encrypt, String timestamp) {
		
	    try {
	    	//将参数串拼接:
	    	if(marchantKey == null){
	    		marchantKey = "";
	    	}
	    	if(timestamp == null){
	    		timestamp = "";
	    	}
	    	// For example, "k", "a" and "1" give "ka1". A null encrypt is joined as the text
	    	// "null".
	    	encrypt = marchantKey + encrypt + timestamp;
	        MessageDigest m = MessageDigest.getInstance("MD5");
	        byte[] d = encrypt.getBytes("UTF-8");
	        m.update(d);
	        String res = HexUtil.toHexString(m.digest());
	        return res;
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }
	    // Reached only when MD5 or UTF-8 is unavailable on the platform.
	    return null;
	}
}
