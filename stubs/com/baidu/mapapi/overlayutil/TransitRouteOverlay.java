/*
 * Stand-in for com.baidu.mapapi.overlayutil.TransitRouteOverlay, the Baidu map SDK's sample code that
 * apps copy in (see OverlayManager and RouteOverlay): shows a transit route on a BaiduMap.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
        setRoute(line);
    }
}
