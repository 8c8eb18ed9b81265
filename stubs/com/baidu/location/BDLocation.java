/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served on Maven
 * Central): one fix, with the members the app reads. See LocationClient for where it comes from.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.addrStr = null;
    }

    public BDLocation(double latitude, double longitude, String province, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Province name, e.g. "浙江省"; null when the client was not asked for an address. */
    public String getProvince() {
        return province;
    }

    /** City name with its suffix, e.g. "杭州市"; null when the client was not asked for an address. */
    public String getCity() {
        return city;
    }

    /** Full street address; null when the client was not asked for an address. */
    public String getAddrStr() {
        return addrStr;
    }
}
