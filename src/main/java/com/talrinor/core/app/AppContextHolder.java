/*
 * Static holder that setApplication fills with the application context and screen metrics;
 * isEnabled and getClientVersion then read the stored context.
 */
package com.talrinor.core.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * 全局的应用上下文和屏幕参数
 */
public class AppContextHolder {
    public static Context appContext;
    public static Context context;
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;

    public static void setApplication(Application app) {
        // A null application leaves every field at its previous value.
        if (app == null) {
            return;
        }
        appContext = app.getApplicationContext();
        // After this call both fields hold the same application context.
        context = appContext;
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;
    }

    /**
     * 网络是否可用
     */
    public static boolean isEnabled() {
        // Before setApplication has run there is no context, so the network counts as unavailable.
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getClientVersion() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
