/*
 * Describes the three ACCOUNT columns, with ordinals 0 to 2 matching AccountDao's column order and
 * cursor offsets. The true flag appears only on userId, the PRIMARY KEY column; AccountManager
 * builds its queries from userIdProperty and currentUserProperty.
 */
package com.evtelin.sdk.db;

/**
 * Properties of table "ACCOUNT".
 */
public class AccountProperties {

    public final static a.a.a.g userIdProperty =
            new a.a.a.g(0, String.class, "userId", true, "USER_ID");
    public final static a.a.a.g accountDataProperty =
            new a.a.a.g(1, String.class, "accountData", false, "ACCOUNT_DATA");
    public final static a.a.a.g currentUserProperty =
            new a.a.a.g(2, boolean.class, "currentUser", false, "CURRENT_USER");
}
