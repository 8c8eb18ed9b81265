/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.RouteLine (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). One route from a start to an end.
 */
package com.baidu.mapapi.search.core;

public class RouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;

    public RouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
