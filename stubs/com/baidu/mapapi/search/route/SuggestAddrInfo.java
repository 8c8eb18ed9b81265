/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.SuggestAddrInfo (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). Places a route search's ambiguous start or end may mean.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class SuggestAddrInfo {

    private final List<String> suggestStartNode = new ArrayList<String>();
    private final List<String> suggestEndNode = new ArrayList<String>();

    public List<String> getSuggestStartNode() {
        return suggestStartNode;
    }

    public List<String> getSuggestEndNode() {
        return suggestEndNode;
    }
}
