/*
 * Stores each non-empty event string as a new EVENT row tagged with the current user. getInstance
 * must run first, because it fills the static eventDao and accountManager that recordEvent checks.
 * The tag is StringHasher.hash of AccountManager.getUserId, the same hashed form that serves as
 * the ACCOUNT key.
 */
package com.evtelin.sdk.db;

import android.content.Context;
import android.text.TextUtils;

import com.evtelin.sdk.util.StringHasher;

/**
 * 事件追踪类
 * 
 * 
 */
public class EventTracker {

    private static EventTracker instance = null;
    private static EventDao eventDao = null;
    private static AccountManager accountManager = null;

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
            if (eventDao == null) {
                DatabaseManager mDbManager = DatabaseManager
                        .getInstance(context);
                DaoSession mDaoSession = mDbManager.getDaoSession();
                eventDao = mDaoSession.getEventDao();
            }
            if (accountManager == null) {
                accountManager = AccountManager.getInstance(context);
            }
        }
        return instance;
    }

    public void recordEvent(String eventData){
        if(!TextUtils.isEmpty(eventData) && accountManager != null){
            Event event = new Event();
            event.setEventData(eventData);
            // Hashing the raw ID read from accountData yields the key login stored for that user,
            // which links the event to its ACCOUNT row.
            event.setUserId(StringHasher.hash(accountManager.getUserId()));//maybe return null
            if(eventDao != null){
                eventDao.b(event);
            }
        }
        
    }
    
}
