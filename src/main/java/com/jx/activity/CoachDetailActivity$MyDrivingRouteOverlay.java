package com.jx.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.jx.R;

// 定制RouteOverlay
class CoachDetailActivity$MyDrivingRouteOverlay extends DrivingRouteOverlay {

    final CoachDetailActivity activity;

    public CoachDetailActivity$MyDrivingRouteOverlay(CoachDetailActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        if (activity.useDefaultIcon) {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_st);
        }
        return null;
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        if (activity.useDefaultIcon) {
            return BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_en);
        }
        return null;
    }
}
