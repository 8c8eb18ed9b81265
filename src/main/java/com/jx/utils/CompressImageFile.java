/*
 * Shrinks an image file: it decodes the source at reduced resolution, re-encodes it as JPEG at
 * falling quality until the bytes fit in 500 KB, writes them to a file under FileUtils.savePath()
 * and returns that full path. It returns null when the source cannot be decoded.
 */
package com.jx.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩文件
 */
public class CompressImageFile {

    public static String compressImageFile(String sourceFile, Activity mContext, String savePath) {
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options op = new BitmapFactory.Options();
        // 缩放为原来的1/4
        op.inSampleSize = 4;
        // With inSampleSize 4 each side is divided by four, so a 4000x3000 photo decodes as
        // 1000x750. If the file could not be opened, fs is null and no bitmap results, which the
        // next check turns into a null return.
        Bitmap bitmap = BitmapFactory.decodeStream(fs, null, op);
        try {
            if (fs != null) {
                fs.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            LogUtil.LogE(CompressImageFile.class, "decode failed: " + sourceFile);
            return null;
        }
        // The savePath argument is a name relative to FileUtils.savePath(); the joined path is
        // both the output file and the return value.
        savePath = FileUtils.savePath() + savePath;
        File comp = new File(savePath);
        if (comp.exists()) {
            comp.delete();
        }
        try {
            comp.createNewFile();
        } catch (IOException e1) {
            LogUtil.LogE(CompressImageFile.class, e1.getMessage());
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int index = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, index, baos);
        // 判断现在图片是否大于500K，如果大于500K将进行压缩
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            // 这里质量可以根据源图片的质量进行选择。
            bitmap.compress(Bitmap.CompressFormat.JPEG, index, baos);
            index -= 10;
        }

        // Only the JPEG bytes in baos are needed from here on, so the bitmap's pixel memory is
        // released before the file is written.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(comp);
            out.write(baos.toByteArray());
            out.flush();
            out.close();
            baos.close();
        } catch (Exception e) {
            LogUtil.LogE(CompressImageFile.class, e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savePath;
    }

     
}
