/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.PlanNode (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A start or end given to a route search.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {

    private final String city;
    private final String name;
    private final LatLng location;

    private PlanNode(String city, String name, LatLng location) {
        this.city = city;
        this.name = name;
        this.location = location;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
        return new PlanNode(city, placeName, null);
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(null, null, location);
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }
}
