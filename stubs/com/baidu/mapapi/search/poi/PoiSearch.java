/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch (not served on Maven Central; the real
 * one needs the native map engine and Baidu's servers). POI search with no map data: it answers from its inputs and the location setting. A keyword in a city gives one place of that name in that city, the city named as the SDK names it (with 市: "杭州" gives "杭州市"; address: city and keyword), at the position the settings bdlocation.latitude and bdlocation.longitude give (as the location stand-in's fix; none while they are not set); an empty keyword, or a page after the first, gives none (RESULT_NOT_FOUND). The answer comes on the main thread, after the call.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed) {
            return false;
        }
        final PoiResult result = new PoiResult();
        if (!TextUtils.isEmpty(option.keyword) && option.pageNum == 0) {
            PoiInfo poi = new PoiInfo();
            poi.name = option.keyword;
            poi.city = option.city == null || option.city.endsWith("市") ? option.city : option.city + "市";
            String lat = System.getProperty("bdlocation.latitude"), lng = System.getProperty("bdlocation.longitude");
            if (lat != null && lng != null) {
                poi.location = new LatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()));
            }
            poi.address = (option.city == null ? "" : option.city) + option.keyword;
            result.getAllPoi().add(poi);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
