/*
 * Starts a Baidu location client that asks for a fix with address data every second. The first
 * result that carries a city name is written to Constans and AppApplication, and then the client
 * is stopped; results without a city keep it running. getInstance rebuilds the shared instance
 * whenever the application context differs from the one it holds.
 */
package com.jx.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jx.applocation.AppApplication;

/**
 * 百度定位：得到第一次定位结果后填入 Constans 与 AppApplication 的城市，然后停止
 */
public class LocationUtil {

	private static LocationUtil instance;

	private final Context mContext;

	private LocationClient mLocClient;

	public LocationUtil(Context context) {
		mContext = context;
	}

	public static synchronized LocationUtil getInstance() {
		if (instance == null || instance.mContext != AppApplication.getContext()) {
			instance = new LocationUtil(AppApplication.getContext());
		}
		return instance;
	}

	/**
	 * 开始定位
	 */
	public void getLocationNow() {
		// Each call creates a new client and overwrites mLocClient. The listener stops the client
		// it was registered on, which it reaches through this final local.
		final LocationClient client = new LocationClient(mContext);
		mLocClient = client;
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null && !TextUtils.isEmpty(location.getCity())) {
					Constans.LATITUDE = location.getLatitude();
					Constans.LONGITUDE = location.getLongitude();
					Constans.PROVINCE = location.getProvince();
					String city = location.getCity();
					// 去掉城市名的最后一个字
					Constans.CITY_NAME = city.substring(0, city.length() - 1);
					AppApplication.instance.setCity(Constans.CITY_NAME);
					client.stop();
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in Baidu's own latitude/longitude system.
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
}
