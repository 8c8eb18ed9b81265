/*
 * File helpers for crash dumps. readDumpFile takes the first matching entry in the order listFiles
 * returns and reads its whole content through readFileBytes and readStream. It decodes the bytes
 * as UTF-8 and returns a CertLog built from the text and the file name without its last extension.
 * It returns null for a missing or non-directory path, no match, or an IOException.
 */
package com.jd.jr.risk.util;

import android.text.TextUtils;

import com.jd.jr.risk.model.CertLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            // The result of delete is ignored, so a failed delete is silent.
            file.delete();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; null input yields null. Closing the buffered
     * wrapper in finally also closes the wrapped stream.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = null;
        if (inputStream != null) {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            try {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream(1024);
                byte[] bits = new byte[1024];
                int bytes;
                while ((bytes = bis.read(bits)) != -1) {
                    byteStream.write(bits, 0, bytes);
                }
                buffer = byteStream.toByteArray();
            } finally {
                bis.close();
            }
        }
        return buffer;
    }

    /**
     * 读取目录下第一个.dump文件的内容，文件名（去掉扩展名）作为日志时间
     */
    public static CertLog readDumpFile(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                File dumpFile = null;
                for (int i = 0; i < files.length; i++) {
                    File tempFile = files[i];
                    // Uses contains, not endsWith, so "x.dump.bak" also matches.
                    if (tempFile.isFile() && tempFile.getName().contains(".dump")) {
                        dumpFile = tempFile;
                        break;
                    }
                }
                try {
                    if (dumpFile != null && dumpFile.exists()) {
                        byte[] buffer = readFileBytes(dumpFile);
                        if (buffer != null) {
                            String fileName = dumpFile.getName();
                            if (!TextUtils.isEmpty(dumpFile.getName()) && dumpFile.getName().contains(".")) {
                                // Strips only the last extension: "12345.dump" gives "12345", and
                                // "x.dump.bak" gives "x.dump".
                                fileName = dumpFile.getName().substring(0, dumpFile.getName().lastIndexOf("."));
                            }
                            // The arguments are the decoded text, then the trimmed name.
                            return new CertLog(new String(buffer, "UTF-8"),fileName);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 根据文件路径获取文件字节数组
     */
    private static byte[] readFileBytes(File file) throws IOException {
        if (file != null && file.exists()) {
            return readStream(new FileInputStream(file));
        }
        return null;
    }
}
