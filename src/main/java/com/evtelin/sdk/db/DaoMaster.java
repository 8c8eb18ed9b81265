package com.evtelin.sdk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 1000): knows all DAOs.
 */
public class DaoMaster extends a.a.a.b_2 {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        EventDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EventDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // 1000 must equal the version SchemaOpenHelper passes to SQLiteOpenHelper.
        super(db, 1000);
        // Each DAO class must be registered here, because DaoSession reads its config from this
        // map by class.
        a(EventDao.class);
        a(AccountDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a_3, a.a.a.a.d_2.Session, c);
    }

}
