/*
 * Parses one X.509 certificate from the stream and returns its encoded bytes. The stream is closed
 * in every case, and an IOException from close is ignored.
 */
package com.talrinor.payment.jdpaysdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * 读取 X.509 证书, 返回其编码
 */
public class CertLoader {

    public static byte[] loadCertificate(InputStream in) throws CertificateException {
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
