/*
 * Lets the user pick a place, either by typing a keyword that the Baidu POI search looks up within
 * Constans.CITY_NAME, or by tapping the locate control to read the device's current position. The
 * "tag" extra from the launching Intent decides delivery: a list tap always serializes the chosen
 * LocationBean with fastjson into extra "loa" and returns it with result code 1001. A located
 * position does the same for "YUE", "pay" and "order", but for "LIST" it instead updates the
 * global Constans values and reopens CoachListActivity. Search results are kept in mList so a list
 * position maps to the bean the adapter shows.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.jx.adapter.PoiAddressAdapter;
import com.jx.bena.LocationBean;
import com.jx.bena.lonLat;
import com.jx.applocation.AppManager;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.IsNetWork;

import java.util.List;

/**
 * 选择街道
 *
 */
public class StreetActivity extends BaseActivity implements OnClickListener,OnGetPoiSearchResultListener,OnGetSuggestionResultListener{
	private EditText mEtSearch;
	private TextView mTvDingwei,mTvClean;
	private LinearLayout mLinDingwei;
	ListView mListView;
	TextView mTvIsDis;
	/**
	 * Chooses the delivery path in the list click and in finishData; any other value makes
	 * finishData do nothing, so the screen stays open.
	 */
	String tag;
	/**
	 * Created and released here; its callback only toggles the locate controls and the no-result
	 * label.
	 */
	private SuggestionSearch mSuggestionSearch = null;
	@Override
	public void initView() {
		Intent it = getIntent();
		if(it!=null){
			tag = it.getStringExtra("tag");
		}
		//实例化PoiSearch对象
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		mTvDingwei = (TextView) findViewById(R.id.tv_street_dingwei);
		mLinDingwei = (LinearLayout) findViewById(R.id.line_street_jiazaikuang);
		mEtSearch = (EditText) findViewById(R.id.et_city_name);
		mEtSearch.addTextChangedListener(mTextWatcher);
		mListView = (ListView) findViewById(R.id.lv_street_list);
		// Hidden until a search returns at least one place.
		mListView.setVisibility(View.GONE);
		//建议搜索
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
		mTvClean = (TextView) findViewById(R.id.tv_street_cel);
		mTvIsDis = (TextView) findViewById(R.id.tv_street_isdiaoding);
		mTvIsDis.setVisibility(View.GONE);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
					// setResult hands this Intent back to the activity that started this one; the
					// class set on it does not open that screen, so only the "loa" extra carries
					// data.
					Intent it = new Intent();
					if("LIST".equals(tag)){
						it.setClass(StreetActivity.this, CoachListActivity.class);
						System.out.println(1);
					}else if("YUE".equals(tag)){
						it.setClass(StreetActivity.this, YueJianActivity.class);
						System.out.println(2);
					}else if("pay".equals(tag)){
						it.setClass(StreetActivity.this, PayOkActivity.class);
						System.out.println(2);
					}
					else if("order".equals(tag)){
						it.setClass(StreetActivity.this, OrderActivity.class);
					}
					// position indexes mList, which onGetPoiResult replaces together with the
					// adapter, so both describe the same list.
					it.putExtra("loa", JSONObject.toJSONString(mList.get(position)));
					setResult(1001,it);
					finish();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_street_cel://关闭
			finish();
			break;
		case R.id.line_street_jiazaikuang://我的位置
		case R.id.tv_street_dingwei:
			if(IsNetWork.isNetworkAvailable(StreetActivity.this)){
			mTvDingwei.setText("正在定位...");
			// Stopping the earlier client first keeps a repeated tap from leaving two clients
			// running.
			if(mLocClient != null){
				mLocClient.stop();
			}
			mLocClient =  new LocationClient(this);
			mLocClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// With a scan span of 1000 ms the client would report every second; stopping
					// it after the first non-null fix makes this a single lookup.
					if (location != null) {
						finishData(location);
						mLocClient.stop();
					}
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true); // 打开GPS
			option.setCoorType("bd09ll");// 设置坐标类型
			option.setScanSpan(1000);
			// Address data is requested because finishData reads the city and the full address
			// string.
			option.setIsNeedAddress(true);
			mLocClient.setLocOption(option);
			mLocClient.start();
			}else{
				CommonUtil.showToast(StreetActivity.this, "无网络");
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The Baidu map SDK is initialised with the application context before the layout is set.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_city_select);
		setOnClick(this);
	}
	
	 @Override 
    public void onGetPoiResult(PoiResult result) { 
		 // Round-trips the search result through fastjson and reads its "allPoi" array into
		 // LocationBean objects, so bean fields receive the values stored under matching names.
		 JSONObject js = JSONObject.parseObject(JSONObject.toJSONString(result));
		 String str = js.getString("allPoi");
		 List<LocationBean> list = JSONArray.parseArray(str,LocationBean.class);
		 // A null or empty list leaves the previous results and list visibility unchanged.
		 if(list!=null&&list.size()!=0){
			 mListView.setVisibility(View.VISIBLE);
			 mList = list;
			 PoiAddressAdapter adapter = new PoiAddressAdapter(this, list);
			 mListView.setAdapter(adapter);
		 }
    }
	//检索到的地址列表
	 List<LocationBean> mList;
	 LocationClient mLocClient;
	//定位成功回调
	public void finishData(BDLocation location){
		LocationBean bean =    new LocationBean();
		// For LIST the fix becomes the app-wide position and city used by the coach list.
		if("LIST".equals(tag)){
			Constans.LATITUDE = location.getLatitude();
			Constans.LONGITUDE = location.getLongitude();
			//去掉城市名称后面的“市”；没有城市名时保留原城市
			String city = location.getCity();
			// Drops the last character, the city suffix: "北京市" (length 3) becomes "北京". A null or
			// empty city keeps the previous CITY_NAME.
			if(!TextUtils.isEmpty(city)){
				Constans.CITY_NAME = city.substring(0,city.length()-1);
			}
			
			// Closes any open coach list and opens a new instance after the values above change.
			AppManager.getAppManager().finishActivity(CoachListActivity.class);
			CommonUtil.openActicity(this, CoachListActivity.class, null, true);
	    }else if("YUE".equals(tag)){
	    	 Double latitude =	location.getLatitude();
	    	 Double lotitude = location.getLongitude();
	    	 lonLat laa = new lonLat();
	    	 laa.setLatitude(latitude);
	    	 laa.setLongitude(lotitude);
	    	 bean.location = laa;
	    	 bean.name = location.getAddrStr();
	    	 Intent it = new Intent(StreetActivity.this,YueJianActivity.class);
	    	 it.putExtra("loa", JSONObject.toJSONString(bean));
	    	 setResult(1001, it);
	    	 finish();
	    }else if("pay".equals(tag)){
	    	 Double latitude =	location.getLatitude();
	    	 Double lotitude = location.getLongitude();
	    	 lonLat laa = new lonLat();
	    	 laa.setLatitude(latitude);
	    	 laa.setLongitude(lotitude);
	    	 bean.location = laa;
	    	 bean.name = location.getAddrStr();
	    	 Intent it = new Intent(StreetActivity.this,PayOkActivity.class);
	    	 it.putExtra("loa", JSONObject.toJSONString(bean));
	    	 setResult(1001, it);
	    	 finish();
	    }else if("order".equals(tag)){
	    	 Double latitude =	location.getLatitude();
	    	 Double lotitude = location.getLongitude();
	    	 lonLat laa = new lonLat();
	    	 laa.setLatitude(latitude);
	    	 laa.setLongitude(lotitude);
	    	 bean.location = laa;
	    	 bean.name = location.getAddrStr();
	    	 Intent it = new Intent(StreetActivity.this,OrderActivity.class);
	    	 it.putExtra("loa", JSONObject.toJSONString(bean));
	    	 setResult(1001, it);
	    	 finish();
	    }
	}
	
	//输入监听 
	TextWatcher mTextWatcher = new  TextWatcher() {
		private CharSequence temp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			temp = s;
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Every edit starts a new search in the current city, page 0; clearing the box hides
			// the list but keeps mList.
			if(!TextUtils.isEmpty(s.toString())){
				mPoiSearch.searchInCity((new PoiCitySearchOption())
						.city(Constans.CITY_NAME)
						.keyword(s.toString())
						.pageNum(0));
			}else{
				mListView.setVisibility(View.GONE);
			}
		}
	};
	@Override
    public void onDestroy() { 
        //释放检索对象 
        mPoiSearch.destroy(); 
        mSuggestionSearch.destroy();
        if(mLocClient != null){
            mLocClient.stop();
        }
        super.onDestroy();
    } 
	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		// The row and its label both start a location lookup.
		mLinDingwei.setOnClickListener(listener);
		mTvDingwei.setOnClickListener(listener);
		mTvClean.setOnClickListener(listener);
	}
	 PoiSearch mPoiSearch = null; 
	@Override
    public void onGetPoiDetailResult(PoiDetailResult result) { 
        //获取Place详情页检索结果 
		System.out.println("onGetPoiDetailResult--"+JSONObject.toJSONString(result));
		// On error the no-result label appears with a toast; otherwise the place name and address
		// show in a toast.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) { 
            mTvIsDis.setVisibility(View.VISIBLE);
			Toast.makeText(StreetActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT) 
            .show();      
        } else {
            Toast.makeText(StreetActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT) 
            .show();          
        } 
    } 

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
			// A null result or null suggestion list shows the locate controls and the no-result
			// label; any list, even an empty one, hides them.
			if(result == null||result.getAllSuggestions()==null){
				mTvIsDis.setVisibility(View.VISIBLE);
				mTvDingwei.setVisibility(View.VISIBLE);
				mLinDingwei.setVisibility(View.VISIBLE);
			}else{
				mTvIsDis.setVisibility(View.GONE);
				mTvDingwei.setVisibility(View.GONE);
				mLinDingwei.setVisibility(View.GONE);
			}
	}
}
