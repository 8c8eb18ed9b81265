/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (not served on
 * Maven Central): the options the app sets. LocationClient uses the scan span and the address flag.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinate system of the fixes ("bd09ll", "gcj02", ...); the set coordinates are given as they are. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 a single fix is delivered per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
