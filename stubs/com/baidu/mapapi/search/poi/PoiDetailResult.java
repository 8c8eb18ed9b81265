/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The details of one place.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
