/*
 * Creates and upgrades the local jsxy.db at version 2. A new database gets tb_operation and the
 * two mode test tables, while an upgrade from version 1 to 2 adds only the two mode test tables.
 */
package com.jx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jx.applocation.AppApplication;
import com.jx.utils.LogUtil;

public class MySqliteHelpr extends SQLiteOpenHelper {

    private static MySqliteHelpr helper;
    /**
     * Raising this number triggers onUpgrade, which handles only the step from 1 to 2.
     */
    static private int dbVersion = 2;
    public MySqliteHelpr(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE  tb_operation(_id  integer primary key  autoincrement ,id_ integer,success_state integer,error_state integer,fav integer,course_id integer)");
        addNewTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any other version pair leaves the schema unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            addNewTable(db);
        }
    }

    private void addNewTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE  tb_mode_test_record(_id  integer primary key  autoincrement ,name varchar(50),score integer,use_time varchar(20),submit_time varchar(50),course_id integer,num integer)");

        db.execSQL("CREATE TABLE  tb_mode_test_result(_id  integer primary key  autoincrement ,id_ integer,option varchar(10),uoption varchar(10),state integer,num integer)");

        LogUtil.LogI(MySqliteHelpr.class,"addNewTable");
    }


    /**
     * Synchronized lazy singleton built on the application context, so every caller shares one
     * helper and one database file.
     */
    public static MySqliteHelpr getInstance(){
        synchronized (MySqliteHelpr.class) {
            if (helper == null) {
                helper = new MySqliteHelpr(AppApplication.getContext(), "jsxy.db", null,
                        dbVersion);
            }
            return helper;
        }
    }
}
