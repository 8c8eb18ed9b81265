/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.DrivingRouteResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The answer of a driving route search.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();
    private SuggestAddrInfo suggestAddrInfo;

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Other places the start or end may mean, when error is AMBIGUOUS_ROURE_ADDR. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
