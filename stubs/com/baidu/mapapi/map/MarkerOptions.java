/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A marker to put on the map: position (may be null when a place is known by name only), icon (null = the default icon) and title.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @Override
    Overlay create() {
        return new Marker(title, position, icon);
    }
}
