/*
 * Tracks which user is logged in by keeping a flagged row in the ACCOUNT table. getInstance must
 * run first, since it fills the static accountDao that every method relies on; until then every
 * query and write is skipped, and reads return null or false. Rows are keyed by StringHasher.hash
 * of the user ID while accountData keeps the unhashed ID. login clears the flag on the row found
 * as current, then writes a flagged row for the new user, and getUserId reads that row back.
 */
package com.evtelin.sdk.db;

import android.content.Context;
import android.text.TextUtils;

import com.evtelin.sdk.util.StringHasher;

import java.util.List;

/**
 * 帐户管理
 * 
 * 
 */
public class AccountManager {

    private static AccountManager instance = null;
    private static AccountDao accountDao = null;

    /**
     * context is used only on the first call, to reach DatabaseManager; later calls ignore it.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
            if (accountDao == null) {
                DatabaseManager mDbManager = DatabaseManager.getInstance(context);
                DaoSession mDaoSession = mDbManager.getDaoSession();
                accountDao = mDaoSession.getAccountDao();
            }

        }
        return instance;
    }

    /**
     * 获取当前登录用户账户
     */
    private static Account getCurrentAccount() {
        Account account = null;
        if (accountDao != null) {
            a.a.a.c.f_2<Account> builder = accountDao.d();
            if (builder != null) {
                // The same query getUserId runs, built from currentUserProperty with true and from
                // userIdProperty; only element 0 of the result is used, and a null or empty list
                // gives null.
                builder.a(AccountProperties.currentUserProperty.a(true));
                builder.a(AccountProperties.userIdProperty);
                List<Account> accounts = builder.b();
                if (accounts != null && accounts.size() > 0) {
                    account = accounts.get(0);
                }
            }
        }
        return account;
    }

    /**
     * 获取当前登录用户Id
     */
    public String getUserId() {
        String userId = null;
        if (accountDao != null) {
            a.a.a.c.f_2<Account> builder = accountDao.d();
            if (builder != null) {
                builder.a(AccountProperties.currentUserProperty.a(true));
                builder.a(AccountProperties.userIdProperty);
                List<Account> accounts = builder.b();
                if (accounts != null && accounts.size() > 0) {
                    // Returns accountData, the unhashed ID that login stored, not the hashed
                    // userId key; after login("u1") this gives "u1".
                    userId = accounts.get(0).getAccountData();
                }
            }
        }
        return userId;
    }

    /**
     * 登录
     * 
     * @param userId 用户Id
     */
    public void login(String userId) {
        // Null or empty IDs return early, so no row loses its current flag.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String accountId = StringHasher.hash(userId);
        // 移除已经登录用户
        Account account = getCurrentAccount();
        // The previous current row is written back with its flag cleared before the new row is
        // stored; if the same user logs in again, this is the row rewritten as flagged just after.
        if (account != null) {
            account.setCurrentUser(false);
            if (accountDao != null) {
                accountDao.c(account);
            }
        }
        // 保存用户登录信息
        Account myAccount = new Account();
        myAccount.setAccountData(userId);
        myAccount.setCurrentUser(true);
        myAccount.setUserId(accountId);
        if (accountDao != null) {
            // hasAccount hashes its argument itself, so it is given the raw ID; an unknown key
            // goes to b and a stored one to c.
            if (!hasAccount(userId)) {
                accountDao.b(myAccount);
            } else {
                // 更新已经存在用户的登录状态
                accountDao.c(myAccount);
            }
        }
    }

    /**
     * 更新账户相关数据
     */
    public void updateAccountData(String accountData) {
        // Only the current account's accountData changes; with an empty argument or no flagged row
        // nothing is written.
        if (TextUtils.isEmpty(accountData)) {
            return;
        }
        Account account = getCurrentAccount();
        if (account != null) {
            account.setAccountData(accountData);
            if (accountDao != null) {
                accountDao.c(account);// 更新账户信息
            }
        }

    }

    /**
     * 是否已存在该用户的账户
     * 
     * @param userId 用户Id
     */
    public boolean hasAccount(String userId) {
        boolean isHas = false;
        if (!TextUtils.isEmpty(userId)) {
            String accountId = StringHasher.hash(userId);
            if (accountDao != null) {
                a.a.a.c.f_2<Account> builder = accountDao.d();
                if (builder != null) {
                    // Matches on the hashed key, the same form login stores in USER_ID; any
                    // non-empty result list gives true.
                    builder.a(AccountProperties.userIdProperty.a(accountId));
                    builder.a(AccountProperties.userIdProperty);
                    List<Account> accounts = builder.b();
                    if (accounts != null && accounts.size() > 0) {
                        isHas = true;
                    }
                }
            }
        }
        return isHas;
    }
}
