/*
 * Stand-in for com.baidu.mapapi.overlayutil.WalkingRouteOverlay, the Baidu map SDK's sample code that
 * apps copy in (see OverlayManager and RouteOverlay): shows a walking route on a BaiduMap.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        setRoute(line);
    }
}
