/*
 * Part of the stand-in for com.baidu.mapapi.overlayutil (the Baidu map SDK's sample code that apps
 * copy in; see OverlayManager): what the driving, walking and transit route overlays share. A
 * route shows as its start marker and its end marker, titled by the route's nodes; the icons come
 * from getStartMarker()/getTerminalMarker(), which apps override (null = the default icon).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay extends OverlayManager {

    private RouteLine mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRoute(RouteLine line) {
        mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
        if (mRouteLine == null) {
            return markers;
        }
        if (mRouteLine.getStarting() != null) {
            markers.add(new MarkerOptions().title(mRouteLine.getStarting().getTitle())
                    .position(mRouteLine.getStarting().getLocation()).icon(getStartMarker()));
        }
        if (mRouteLine.getTerminal() != null) {
            markers.add(new MarkerOptions().title(mRouteLine.getTerminal().getTitle())
                    .position(mRouteLine.getTerminal().getLocation()).icon(getTerminalMarker()));
        }
        return markers;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
