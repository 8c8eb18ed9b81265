/*
 * Stand-in for com.baidu.mapapi.overlayutil.DrivingRouteOverlay, the Baidu map SDK's sample code that
 * apps copy in (see OverlayManager and RouteOverlay): shows a driving route on a BaiduMap.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        setRoute(line);
    }
}
