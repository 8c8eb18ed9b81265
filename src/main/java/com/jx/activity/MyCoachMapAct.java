/*
 * Shows on a map the driving route from the coach's home address to the training address, both
 * taken from the "coach" intent extra. initView looks up both places by name inside
 * Constans.CITY_NAME and starts a driving search. The result arrives later in
 * onGetDrivingRouteResult, which draws the first route line through a custom overlay and zooms the
 * map to it. The walking and transit handlers draw their results the same way, but this class only
 * ever starts a driving search. useDefaultIcon is shared by the three overlay subclasses and
 * decides their start and end markers; changeRouteIcon flips it and redraws the overlay.
 */
package com.jx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jx.bena.MyCoach;
import com.jx.utils.Constans;

public class MyCoachMapAct extends BaseActivity implements OnGetRoutePlanResultListener,BaiduMap.OnMapClickListener{

	MyCoach mCoachInfo;
	/**
	 * Reset to -1 each time a new route is drawn.
	 */
	int nodeIndex = -1; // 节点索引,供浏览节点时使用
	/**
	 * Holds the first route line of the latest successful result, and stays null until one
	 * arrives.
	 */
	RouteLine route = null;
	/**
	 * The overlay currently on the map; changeRouteIcon does nothing while this is still null.
	 */
	OverlayManager routeOverlay = null;
	/**
	 * Read by getStartMarker and getTerminalMarker in all three overlay subclasses: when true they
	 * return the bundled start and destination drawables, when false they return null.
	 */
	boolean useDefaultIcon = false;

	// 地图相关
	MapView mMapView = null;
	BaiduMap mBaidumap = null;

	// 搜索相关
	RoutePlanSearch mSearch = null;    // 搜索模块

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_coach_map);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void initView() {
		// home_addr and train_addr are trimmed below without a null check, so the extra must carry
		// both.
		mCoachInfo = (MyCoach) getIntent().getSerializableExtra("coach");
		mTvTitle.setText("接送地图");
		mMapView = (MapView) findViewById(R.id.map);
		mBaidumap = mMapView.getMap();
		// 地图点击事件处理
		mBaidumap.setOnMapClickListener(this);
		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		// The listener is registered before the search starts, so the result callback already has
		// a target.
		mSearch.setOnGetRoutePlanResultListener(this);
		route = null;
		mBaidumap.clear();
		String home_addr = mCoachInfo.home_addr.trim();
		String train_addr =mCoachInfo.train_addr.trim();
		// Both ends are looked up by place name within one configured city, so an address outside
		// that city will not resolve to the intended place.
		PlanNode stNode = PlanNode.withCityNameAndPlaceName(Constans.CITY_NAME, home_addr);
		PlanNode enNode = PlanNode.withCityNameAndPlaceName(Constans.CITY_NAME, train_addr);
		// 发起驾车规划线路检索，并得到驾车规划线路检索结果DrivingRouteResult,并在onGetDrivingRouteResult中解析查询结果
		mSearch.drivingSearch((new DrivingRoutePlanOption())
				.from(stNode)
				.to(enNode));	
		mLayoutBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 切换系统/自定义起终点图标
	public void changeRouteIcon(View v) {
		if (routeOverlay == null) {
			return;
		}
		// The button label and toast are chosen from the flag's value before it is flipped below.
		if (useDefaultIcon) {
			((Button) v).setText("自定义起终点图标");
			Toast.makeText(this,
					"将使用系统起终点图标",
					Toast.LENGTH_SHORT).show();
			
		} else {
			((Button) v).setText("系统起终点图标");
			Toast.makeText(this,
					"将使用自定义起终点图标",
					Toast.LENGTH_SHORT).show();
			
		}
		useDefaultIcon = !useDefaultIcon;
		// The marker methods read the flag, so the overlay is removed and added again to draw it
		// with the new icons.
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();
	}

	//定制RouteOverlay
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay{

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * Returns null when the flag is false, which leaves the marker choice to the base overlay
		 * class.
		 */
		@Override
		public BitmapDescriptor getStartMarker() {
			BitmapDescriptor bitmapDescriptor = null;
			if (useDefaultIcon) {
				bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon_start);
			}
			return  bitmapDescriptor;
		}


		@Override
		public BitmapDescriptor getTerminalMarker() {
			BitmapDescriptor bitmapDescriptor = null;
			if (useDefaultIcon) {
				bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon_dest);
			}
			return  bitmapDescriptor;
		}

	}

	/**
	 * Same marker rule as the driving overlay, applied to walking routes.
	 */
	private class MyWalkingRouteOverlay extends WalkingRouteOverlay{

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			BitmapDescriptor bitmapDescriptor = null;
			if (useDefaultIcon) {
				bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon_start);
			}
			return  bitmapDescriptor;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			BitmapDescriptor bitmapDescriptor = null;
			if (useDefaultIcon) {
				bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon_dest);
			}
			return  bitmapDescriptor;
		}

	}
	
	/**
	 * Same marker rule as the driving overlay, applied to transit routes.
	 */
	private class MyTransitRouteOverlay extends TransitRouteOverlay{

		public MyTransitRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			BitmapDescriptor bitmapDescriptor = null;
			if (useDefaultIcon) {
				bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon_start);
			}
			return  bitmapDescriptor;
		}
		@Override
		public BitmapDescriptor getTerminalMarker() {
			BitmapDescriptor bitmapDescriptor = null;
			if (useDefaultIcon) {
				bitmapDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.map_icon_dest);
			}
			return  bitmapDescriptor;
		}

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or any error shows the toast. Only a null result returns at once; a
		// non-null error result falls through to the checks below and is not drawn.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MyCoachMapAct.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			if (result == null) {
				return;
			}
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			// Only the first route line is drawn, even when the search returns several.
			route = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaidumap);
			// Registering the overlay as the marker click listener routes taps on its markers to
			// it.
			mBaidumap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

		// The whole result is serialised with fastjson and printed before the null check; a null
		// result prints as "null".
		System.out.println(JSONObject.toJSONString(result));
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MyCoachMapAct.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			if (result == null) {
				return;
			}
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			route = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaidumap);
			mBaidumap.setOnMarkerClickListener(overlay);
			
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		System.out.println(JSONObject.toJSONString(result));
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MyCoachMapAct.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
			if (result == null) {
				return;
			}
		}
		// An ambiguous address returns without drawing, and the map stays empty because initView
		// cleared it.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
			result.getSuggestAddrInfo();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			nodeIndex = -1;
			route = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
			// Stored before drawing so that changeRouteIcon can later redraw this overlay.
			routeOverlay = overlay;
			mBaidumap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		

		}
	}
	@Override
	public void onMapClick(LatLng point) {
		// Tapping empty map closes any open info window.
		mBaidumap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps unconsumed.
		return false;
	}
	@Override
	public void onPause() {
		// The map view is paused and resumed together with the activity.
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
		// Releases the search module created in initView, then the map view.
		mSearch.destroy();
		mMapView.onDestroy();
		super.onDestroy();
	}
}
