/*
 * Shows a map with a marker at the training ground of the coach passed in the "info" extra, and
 * uses the "top" extra as the title. The activity passes its onPause, onResume and onDestroy calls
 * on to the map view, as the map SDK requires.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jx.bena.CoachInfo;

/**
 * 训练场地地图：标题为场地地址（"top"），在地图上标出场地（名称 ""，位置取 "info" 教练的场地经纬度）
 */
public class MapAct extends BaseActivity {

	MapView mMapView = null;
	BaiduMap mBaidumap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized before setContentView, because the layout inflates a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.act_my_coach_map);
	}

	@Override
	public void initView() {
		CoachInfo info = (CoachInfo) getIntent().getSerializableExtra("info");
		mTvTitle.setText(getIntent().getStringExtra("top"));
		mMapView = (MapView) findViewById(R.id.map);
		mBaidumap = mMapView.getMap();
		mBaidumap.clear();
		// No marker is added when the coach info or either coordinate is missing, so the map then
		// stays empty.
		if (info != null && info.getGroundLatitude() != null && info.getGroundLongitude() != null) {
			mBaidumap.addOverlay(new MarkerOptions()
					.position(new LatLng(info.getGroundLatitude(), info.getGroundLongitude()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_dest))
					.title(getIntent().getStringExtra("")));
		}
		mLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
}
