/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.TransitRouteResult (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The answer of a transit route search.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {

    private final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();
    private SuggestAddrInfo suggestAddrInfo;

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Other places the start or end may mean, when error is AMBIGUOUS_ROURE_ADDR. */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
