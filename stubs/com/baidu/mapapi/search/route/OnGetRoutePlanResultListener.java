/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.OnGetRoutePlanResultListener (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). Receives route search answers on the main thread.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
