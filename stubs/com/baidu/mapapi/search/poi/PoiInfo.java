/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiInfo (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). One place found by a POI search.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    /** Null when the place is known by name only. */
    public LatLng location;
}
