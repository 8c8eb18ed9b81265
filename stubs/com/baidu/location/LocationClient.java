/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served on Maven
 * Central; the real one needs its native library and location service). It is a device: the
 * position comes from a setting, the system properties
 *   bdlocation.latitude, bdlocation.longitude (decimal degrees), bdlocation.province, bdlocation.city
 * and bdlocation.addr (the street address)
 * (e.g. -Dbdlocation.latitude=30.27 -Dbdlocation.longitude=120.15 -Dbdlocation.province=浙江省
 * -Dbdlocation.city=杭州市). After start(), the fix is delivered to the registered listeners on the
 * main thread, then again every scan span (when it is 1000 ms or more) until stop(). The
 * properties are read at each scan; while latitude/longitude are not set the device has no fix
 * and delivers nothing. Province and city are only given when the option asks for an address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix(option.isNeedAddress);
            if (location == null) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                if (!started) {
                    break;
                }
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /** The device's current fix from the setting, or null when none is set. */
    static BDLocation readFix(boolean withAddress) {
        String lat = System.getProperty("bdlocation.latitude");
        String lng = System.getProperty("bdlocation.longitude");
        if (lat == null || lng == null) {
            return null;
        }
        try {
            return new BDLocation(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()),
                    withAddress ? System.getProperty("bdlocation.province") : null,
                    withAddress ? System.getProperty("bdlocation.city") : null,
                    withAddress ? System.getProperty("bdlocation.addr") : null);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
