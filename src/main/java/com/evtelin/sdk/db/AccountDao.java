/*
 * Maps Account objects to the ACCOUNT SQLite table: static methods create and drop the table, and
 * the overrides bind an entity into a prepared statement, read the key or a whole entity from a
 * cursor row, and supply an entity's key. Column positions are shared by the CREATE TABLE text,
 * the statement binding (shifted by one, since binds start at 1) and the cursor offsets.
 */
package com.evtelin.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table ACCOUNT.
 */
public class AccountDao extends a.a.a.a_2<Account, String> {

    public AccountDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ACCOUNT", so
        // running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"ACCOUNT_DATA\" TEXT," + // 1: accountData
                "\"CURRENT_USER\" INTEGER NOT NULL );"); // 2: currentUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Account entity) {
        // Clearing first matters because a skipped accountData bind below would otherwise keep the
        // value from the previous entity; once cleared, that parameter is NULL.
        stmt.clearBindings();
 
        // userId must be non-null, as SQLiteStatement.bindString throws IllegalArgumentException
        // on null.
        stmt.bindString(1, entity.getUserId());
 
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(2, accountData);
        }
        // The boolean is stored as 1 or 0 to fit the INTEGER NOT NULL column.
        stmt.bindLong(3, entity.isCurrentUser() ? 1l: 0l);
    }

    /** @inheritdoc */
    @Override
    public String c(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account d(Cursor cursor, int offset) {
        // Any nonzero CURRENT_USER reads back as true, so 1 gives true and 0 gives false; offset
        // lets the row's columns start somewhere other than index 0.
        Account entity = new Account( //
            cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountData
            cursor.getShort(offset + 2) != 0 // currentUser
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected String a(Account entity, long rowId) {
        // rowId is not used here, because the key is the entity's own userId.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String a(Account entity) {
        return entity != null ? entity.getUserId() : null;
    }
}
