/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (not served on Maven
 * Central). Only the member the app calls; see LocationClient for where the fixes come from.
 */
package com.baidu.location;

public interface BDLocationListener {

    /** Called on the main thread with each fix while the client is started. */
    void onReceiveLocation(BDLocation location);
}
