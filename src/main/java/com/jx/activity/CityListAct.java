/*
 * Shows a grid of open cities fetched from the server and, alongside it, the device's current city
 * as found by the Baidu location client. initView starts the server request and, if the network is
 * up, a location client whose listener writes latitude and longitude into Constans and shows the
 * city name. Tapping the located city stores it in Constans.CITY_NAME and closes the screen.
 * notifys swaps in a new adapter when the list arrives, and updateList marks one grid entry as
 * selected; onDestroy stops the location client.
 */
package com.jx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.adapter.CityAdapter;
import com.jx.bena.OpenCity;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.IsNetWork;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class CityListAct extends BaseActivity {

    private GridView mGridView;
    private CityAdapter mAdapter;
    /**
     * Replaced wholesale by notifys, so updateList works on whichever list the grid's current
     * adapter holds.
     */
    private List<OpenCity> mList = new ArrayList<>();
    private ImageView mIvKill;
    /**
     * Set only by updateList and never cleared, so after one valid selection it keeps that city
     * even if a later position matches nothing.
     */
    private String city;
    LocationClient mLocClient;
    TextView mTvCity;

    /**
     * POSTs with empty parameters to the opencitys path under the dynamic base URL and, on
     * success, turns the "data" string array into OpenCity objects for the grid.
     */
    public void cityList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // A retry count of 0 means one failed attempt goes straight to onFailure and its toast.
        httpUtils.configRequestRetryCount(0);
        httpUtils.send(HttpRequest.HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/index/opencitys", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                CommonUtil.showToast(CityListAct.this, getString(R.string.get_server));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // When fromtoJson gives null, nothing is shown and the grid stays empty, with no
                // toast.
                String results = CommonUtil.fromtoJson(responseInfo.result);
                if (results != null) {
                    JSONObject jsonObject = JSON.parseObject(results, JSONObject.class);
                    int resultCode = jsonObject.getInteger("resultCode");
                    String resultInfo = jsonObject.getString("resultInfo");
                    if (resultCode == 0) {
                        // Each string in "data" becomes one OpenCity with only its city set; for
                        // example, ["A","B"] yields two entries in the same order.
                        List<String> list = JSONArray.parseArray(jsonObject.getString("data"), String.class);
                        List<OpenCity> object_cities = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            OpenCity openCity = new OpenCity();
                            openCity.city = list.get(i);
                            object_cities.add(openCity);
                        }
                        notifys(object_cities);
                    } else {
                        CommonUtil.showToast(CityListAct.this, resultInfo);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mTvTitle.setText("当前城市-" + Constans.CITY_NAME);
        mGridView = (GridView) findViewById(R.id.grid_city);
        mIvKill = (ImageView) findViewById(R.id.iv_kill);
        cityList();

        mTvCity = (TextView) this.findViewById(R.id.tv_city);
        mTvCity.setText("定位中...");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Location is only started when the network check passes; otherwise mLocClient stays null,
        // which onDestroy checks for.
        if (IsNetWork.isNetworkAvailable(CityListAct.this)) {
            // 定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation locations) {
                    // The first non-null fix updates the shared coordinates and the label, then
                    // stops the client, so the one-second scan span only matters until that first
                    // result.
                    if (locations != null) {
                        Constans.LATITUDE = locations.getLatitude();
                        Constans.LONGITUDE = locations.getLongitude();
                        // 去掉城市名末尾的"市"字
                        if (!TextUtils.isEmpty(locations.getCity())) {
                            // Drops exactly one trailing character, so a three-character name
                            // shows as its first two characters; an empty or null city leaves
                            // "定位中..." in place.
                            mTvCity.setText(locations.getCity().substring(0, locations.getCity().length() - 1));
                        }
                        mLocClient.stop();
                    }
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");// 返回经过计算的结果
            // A scan span of 1000 ms repeats the request every second until the listener stops the
            // client.
            option.setScanSpan(1000);// 每隔1秒进行一次定位
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
            mTvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the placeholder text is still shown, so no
                    // placeholder is ever stored as the city name.
                    if (!"定位中...".equals(mTvCity.getText().toString())) {
                        Constans.CITY_NAME = mTvCity.getText().toString();
                        finish();
                    }
                }
            });
        } else {
            // In this branch no click listener is set on the label, so tapping "定位失败" does
            // nothing.
            mTvCity.setText("定位失败");
            CommonUtil.showToast(this, getString(R.string.get_server1));
        }

    }

    /**
     * Builds a fresh CityAdapter over the new list instead of updating the old one, and points
     * mList at the same list the adapter uses.
     */
    public void notifys(List<OpenCity> list) {
        mList = list;
        mAdapter = new CityAdapter(this, mList);
        mGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetInvalidated();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_city);
    }

    @Override
    public void onDestroy() {
        // Null when the network check failed in initView; otherwise it stops the repeating
        // location requests before the activity is torn down.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Sets state to 1 for the entry at position and 0 for all others; with position 2 in a
     * five-item list, only index 2 becomes 1.
     */
    public void updateList(int position) {

        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                city = mList.get(i).city;
                mList.get(i).state = 1;
            } else {
                mList.get(i).state = 0;
            }
        }
        // The icon follows whether a city has ever been chosen, not whether this call matched a
        // position.
        if (!TextUtils.isEmpty(city)) {
            mIvKill.setImageDrawable(getResources().getDrawable(R.drawable.ic_current_city));
        } else {
            mIvKill.setImageDrawable(getResources().getDrawable(R.drawable.ic_current_city1));
        }
    }
}
