/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). Something shown on a BaiduMap; remove() takes it off again.
 */
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
