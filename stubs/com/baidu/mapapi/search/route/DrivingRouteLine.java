/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.DrivingRouteLine (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A driving route.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine extends RouteLine {

    public DrivingRouteLine(RouteNode starting, RouteNode terminal) {
        super(starting, terminal);
    }
}
