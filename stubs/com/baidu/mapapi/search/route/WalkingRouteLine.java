/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.WalkingRouteLine (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A walking route.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class WalkingRouteLine extends RouteLine {

    public WalkingRouteLine(RouteNode starting, RouteNode terminal) {
        super(starting, terminal);
    }
}
