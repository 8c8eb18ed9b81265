/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.DrivingRoutePlanOption (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The start and end of a driving route search.
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
