/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A position in decimal degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
