/*
 * Plain holder for one ACCOUNT row: userId is the stored key, accountData holds the user's raw ID
 * string as AccountManager.login writes it, and currentUser marks the row treated as logged in.
 */
package com.evtelin.sdk.db;

/**
 * 帐户账户表
 * 
 * 
 */
public class Account {

    /** 帐户ID，由用户ID转换而来 */
    private String userId;
    /** 帐户数据，如用户ID */
    private String accountData;
    /** 是否是当前用户 */
    private boolean currentUser;

    public Account() {
    }

    /**
     * Used by AccountDao.d to rebuild a row from a cursor; values are stored without checks, so
     * nulls pass straight through.
     */
    public Account(String userId, String accountData, boolean currentUser) {
        super();
        this.userId = userId;
        this.accountData = accountData;
        this.currentUser = currentUser;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    public String getAccountData() {
        return this.accountData;
    }

    public void setAccountData(String accountData) {
        this.accountData = accountData;
    }

    public boolean isCurrentUser() {
        return this.currentUser;
    }

   
}
