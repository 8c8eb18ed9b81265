/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. An analytics service: these
 * are no-ops that record nothing and send nothing to any server. Only the members the app calls.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** The real agent would catch and upload crashes; here crashes stay with the app's own handler. */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
