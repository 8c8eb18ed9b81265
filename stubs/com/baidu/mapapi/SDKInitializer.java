/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (not served on Maven Central).
 * The real one loads the native map engine and checks the API key with Baidu's server; the
 * stand-ins need neither, so initialize() has nothing to do and sends nothing anywhere.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
