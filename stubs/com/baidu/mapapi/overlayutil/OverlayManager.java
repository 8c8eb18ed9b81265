/*
 * Stand-in for com.baidu.mapapi.overlayutil.OverlayManager, the Baidu map SDK's sample code that
 * apps copy into their source (it is not in the SDK jar). It puts a group of overlays on a
 * BaiduMap (see the map stand-in), takes them off again, and zooms the map to them.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    BaiduMap mBaiduMap;
    private final List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** What this overlay shows. */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            mOverlayList.add(mBaiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        mBaiduMap.zoomTo(mOverlayList);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
