/*
 * Maps Event objects to the EVENT table, keyed by an autoincrementing _id. The static methods
 * create and drop the table, and the overrides bind an entity into a statement, read the key or a
 * whole Event from a cursor at a given offset, and copy a new row ID into the entity. Column
 * positions match across the CREATE TABLE text, the binds (starting at 1) and the cursor offsets
 * (starting at offset).
 */
package com.evtelin.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table EVENT.
 */
public class EventDao extends a.a.a.a_2<Event, Long> {

    public EventDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"EVENT_DATA\" TEXT);"); // 2: eventData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Event entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, so after clearBindings it is NULL and the INTEGER PRIMARY KEY
        // AUTOINCREMENT column gets a fresh value from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId must be non-null: bindString throws on null, and the column is NOT NULL anyway.
        stmt.bindString(2, entity.getUserId());
 
        String eventData = entity.getEventData();
        if (eventData != null) {
            stmt.bindString(3, eventData);
        }
    }

    /** @inheritdoc */
    @Override
    public Long c(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Event d(Cursor cursor, int offset) {
        Event entity = new Event( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // eventData
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long a(Event entity, long rowId) {
        // Copies rowId into the entity so it carries its key from then on; rowId 42 makes getId()
        // return 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long a(Event entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }
}
