/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.RouteNode (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A start or end of a route: its title and position (null when given by name only).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

    private final String title;
    private final LatLng location;

    public RouteNode(String title, LatLng location) {
        this.title = title;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getLocation() {
        return location;
    }
}
