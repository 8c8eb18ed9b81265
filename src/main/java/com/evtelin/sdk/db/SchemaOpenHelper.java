/*
 * Opens the database at fixed version 1000 and builds both tables through DaoMaster when the file
 * is first created.
 */
package com.evtelin.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SchemaOpenHelper extends SQLiteOpenHelper{
    public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1000);
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // false is passed because onCreate runs only on a new database, where neither table exists
        // yet.
        DaoMaster.createAllTables(db, false);
    }
}
