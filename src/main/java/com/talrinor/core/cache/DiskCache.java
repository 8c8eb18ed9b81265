/*
 * Keeps values as files under the netcache folder of the given path, each file named by the digest
 * of its key. put writes bitmaps as PNG and other Serializable values by Java serialization. load
 * deserializes a file and getBitmap decodes one as an image, so an entry must be read back the way
 * it was written. Read and write errors are swallowed.
 */
package com.talrinor.core.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.network.client.util.DigestUtil;
import com.talrinor.support.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * 磁盘缓存: 可序列化的对象和图片, 以键的摘要为文件名
 */
public class DiskCache {
    private final File dir;

    public DiskCache(String path) {
        dir = new File(path, "netcache");
        dir.mkdirs();
    }

    private File file(String key) {
        return new File(dir, DigestUtil.digest(key));
    }

    public Date getLastModified(String key) {
        File f = file(key);
        // Null when no file exists for the key.
        return f.exists() ? new Date(f.lastModified()) : null;
    }

    /**
     * 读出缓存对象交给回调(没有时为 null)
     */
    public void load(String key, ResultCallback callback) {
        Object value = null;
        File f = file(key);
        if (f.exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
                try {
                    value = in.readObject();
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // An unreadable file, including a PNG written by put, reaches the callback as
                // null.
                value = null;
            }
        }
        if (callback != null) {
            callback.onResult(value);
        }
    }

    public void put(String key, Object value) {
        // A null key or value writes nothing.
        if (key == null || value == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                if (value instanceof Bitmap) {
                    ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
                } else if (value instanceof Serializable) {
                    ObjectOutputStream oos = new ObjectOutputStream(out);
                    oos.writeObject(value);
                    // Flushed here because only the underlying file stream is closed below.
                    oos.flush();
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
        }
    }

    public Bitmap getBitmap(String key) {
        File f = file(key);
        // Null when nothing is stored, and decodeFile also gives null for a file that is not an
        // image.
        return f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
    }
}
