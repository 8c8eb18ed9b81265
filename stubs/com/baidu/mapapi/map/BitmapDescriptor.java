/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). An icon for a marker: the drawable resource it comes from.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
