/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.route.WalkingRoutePlanOption (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). The start and end of a walking route search.
 */
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
