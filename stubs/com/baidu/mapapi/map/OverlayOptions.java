/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). What BaiduMap.addOverlay makes an overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create();
}
