/*
 * Copies the bundled asset 1217.db into the app's data directory and opens it. The static DELETE
 * flag makes the first openDatabase call in a process delete any existing copy and copy the asset
 * again. The call then calls itself once more to open the new file, and later calls open the
 * existing file.
 */
package com.jx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBHelper {
    private static Boolean DELETE=true;//当DELETE为true时，删除手机数据库 并重新导入数据库

    SQLiteDatabase database;
    String filePath = "data/data/com.jx.activity/1217.db";
    String pathStr = "data/data/com.jx.activity";

    public SQLiteDatabase openDatabase(Context context){
        SQLiteDatabase database = null;
        System.out.println("filePath:" + filePath);
        File jhPath = new File(filePath);
        if (jhPath.exists()&&DELETE){
            jhPath.delete();
        }
        // Cleared before the copy so the second call opens the file instead of deleting it again.
        DELETE=false;
        if (jhPath.exists()){
            database = SQLiteDatabase.openOrCreateDatabase(jhPath, null);
        }else{
            File path = new File(pathStr);
            // The result of mkdirs is only logged; the copy is tried either way.
            if (path.mkdirs()){
                System.out.println("创建成功");
            }else{
                System.out.println("创建失败");
            };
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open("1217.db");
                fos = new FileOutputStream(jhPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                while((count = is.read(buffer)) > 0){
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
                //创建数据库
                database = this.openDatabase(context);
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(fos);
                closeQuietly(is);
                // Removes a half-written file so the next call copies the asset again instead of
                // opening a broken file; this call returns null.
                jhPath.delete();
            }

        }

        return database;
    }

    /**
     * Does nothing for null and ignores errors raised on close, so cleanup in the catch block
     * can't throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
