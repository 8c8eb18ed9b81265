/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.WalkingRouteResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The answer of a walking route search.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> routeLines = new ArrayList<WalkingRouteLine>();
    private SuggestAddrInfo suggestAddrInfo;

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Other places the start or end may mean, when error is AMBIGUOUS_ROURE_ADDR. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
