/*
 * Opens the database file "bury-db" once per process and keeps the resulting DaoMaster and
 * DaoSession in static fields, which AccountManager and EventTracker read through getDaoSession.
 * The first getInstance call does all of the setup; later calls only check context and return the
 * same instance.
 */
package com.evtelin.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    private static DatabaseManager instance;
    private static Context appContext;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static DatabaseManager getInstance(Context context) {
        // This null check runs on every call, including calls after setup.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (instance == null) {
            instance = new DatabaseManager();
            if (appContext == null) {
                // The application context is held in a static field for the life of the process.
                appContext = context.getApplicationContext();
            }
            UpgradingSchemaHelper helper = new UpgradingSchemaHelper(appContext, "bury-db", null);
            // getWritableDatabase makes SchemaOpenHelper create the tables when the file is new,
            // or makes UpgradingSchemaHelper drop and recreate them when the stored version is
            // older than 1000.
            SQLiteDatabase db = helper.getWritableDatabase();
            if (daoMaster == null) {
                daoMaster = new DaoMaster(db);
            }
            if (daoSession == null) {
                daoSession = daoMaster.newSession();
            }
            // 获取各表的DAO
            AccountDao accountDao = daoSession.getAccountDao();
            EventDao eventDao = daoSession.getEventDao();
            // 开启调试开关
            DatabaseManager.enableDebug();
        }
        return instance;
    }

    /**
     * 开启查询构建器的调试开关
     */
    public static void enableDebug() {
        a.a.a.c.f_2.a_3 = true;
        a.a.a.c.f_2.b = true;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
