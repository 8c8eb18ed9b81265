/*
 * Derives one config per table from the map DaoMaster passes in, applies the session type to each,
 * and builds the two DAOs on them. Each DAO is also registered against its entity class through a,
 * and both are exposed through getters.
 */
package com.evtelin.sdk.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * 数据库会话，持有各表的DAO
 */
public class DaoSession extends a.a.a.c_2 {

    private final a.a.a.b.a_2 eventConfig;
    private final a.a.a.b.a_2 accountConfig;

    private final EventDao eventDao;
    private final AccountDao accountDao;

    public DaoSession(SQLiteDatabase db, a.a.a.a.d_2 type, Map<Class<? extends a.a.a.a_2<?, ?>>, 
            a.a.a.b.a_2> daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for EventDao and for AccountDao; a missing one makes get
        // return null and this line throw NullPointerException.
        eventConfig = daoConfigMap.get(EventDao.class).a();
        eventConfig.a(type);

        accountConfig = daoConfigMap.get(AccountDao.class).a();
        accountConfig.a(type);

        eventDao = new EventDao(eventConfig, this);
        accountDao = new AccountDao(accountConfig, this);

        a(Event.class, eventDao);
        a(Account.class, accountDao);
    }

    /**
     * 获取事件表
     * @return EventDao
     */
    public EventDao getEventDao() {
        return eventDao;
    }

    /**
     * 获取账户表
     * @return AccountDao
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }
}
