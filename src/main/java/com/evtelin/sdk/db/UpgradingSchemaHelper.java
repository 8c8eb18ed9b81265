/*
 * Handles a version change by dropping every table and creating it again, so all stored accounts
 * and events are lost on upgrade.
 */
package com.evtelin.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class UpgradingSchemaHelper extends SchemaOpenHelper{

    public UpgradingSchemaHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /* 升级时删除所有表后重建 */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
        // IF EXISTS keeps the drop from failing when a table is absent; onCreate then rebuilds
        // both tables at the current schema.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
