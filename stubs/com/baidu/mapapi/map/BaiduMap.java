/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). A renderer, so a plain model: it keeps the overlays on the map, the ones the view is zoomed to, and its listeners; it draws nothing.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<Overlay> span = new ArrayList<Overlay>();
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private boolean infoWindowShown;

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return mapClickListener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        span.remove(overlay);
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** Shows the area that holds these overlays. */
    public void zoomTo(List<Overlay> shown) {
        span.clear();
        span.addAll(shown);
    }

    /** The overlays the view was last zoomed to. */
    public List<Overlay> getSpan() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(span));
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        span.clear();
        infoWindowShown = false;
    }
}
