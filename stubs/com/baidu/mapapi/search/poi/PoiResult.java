/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The answer of a POI search.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
