/*
 * Makes sure a directory exists and accepts writes, deleting and recreating the path when a write
 * probe fails.
 */
package com.talrinor.io;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class DirectoryUtils {

    /**
     * Null or empty path gives false; an existing path that passes the probe gives true; anything
     * else is deleted and mkdirs decides the result.
     */
    public static boolean ensureDirectory(String path) {
        boolean success = false;
        if (TextUtils.isEmpty(path)) {
            return success;
        }
        File dir = new File(path);
        if (dir.exists()) {
            if (isDirectoryWritable(path)) {
                return true;
            }
            dir.delete();
        }
        return dir.mkdirs();
    }

    // Probes write access by creating and then deleting a temporary file.
    private static boolean isDirectoryWritable(String path) {
        // The name is appended without a separator, so "/data/x/" probes "/data/x/temp.txt" but
        // "/data/x" probes "/data/xtemp.txt".
        File tempFile = new File(path + "temp.txt");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(tempFile);
        } catch (Exception openException) {
            return false;
        } finally {
            try {
                output.close();
            } catch (Exception closeException) {
            }
            try {
                tempFile.delete();
            } catch (Exception deleteException) {
            }
        }
        return true;
    }
}
