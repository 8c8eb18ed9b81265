/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A marker shown on the map: its title, position and icon (null = the default icon).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final String title;
    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(String title, LatLng position, BitmapDescriptor icon) {
        this.title = title;
        this.position = position;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
