/*
 * Runs the home screen for MainActivity: the constructor registers itself as the activity's click
 * handler and sends two requests. One fetches the coach count for the city in Constans.CITY_NAME
 * into the activity's coach text, and the other fetches the open cities into mList, marking the
 * current city with state 1. The title button opens a popup grid built from mList; picking a city
 * updates the global city name, the title, the state flags and the coach count. mList stays null
 * until the city request succeeds, and until then the popup shows an empty grid.
 */
package com.jx.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.activity.CoachListActivity;
import com.jx.activity.LoadUrlActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.R;
import com.jx.adapter.CityGvAdapter;
import com.jx.bean.OpenCity;
import com.jx.util.CommonUtil;
import com.jx.util.Constans;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视图逻辑
 */
public class MainActiviyView implements View.OnClickListener {
	MainActivity mActivity;

	public MainActiviyView(MainActivity activity) {
		this.mActivity = activity;
		// Registers this object first, so clicks are handled even while both requests below are
		// still running.
		mActivity.setOnClick(this);
		coachNum();
		cityList();
	}

	PopupWindow mPopupWindow;
	private GridView mGridView;
	/**
	 * The same OpenCity objects are passed to each new adapter, so state changes made on selection
	 * show up the next time the popup is built.
	 */
	List<OpenCity> mList;

	/**
	 * 请求已开通城市列表，当前城市标记为选中
	 */
	public void cityList() {

		// With a retry count of zero, a failed request shows the network toast at once instead of
		// retrying.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams reqParams = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/index/opencitys", reqParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.showToast(mActivity, R.string.error_net);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = CommonUtil.fromtoJson(responseInfo.result);
						if (json != null) {
							JSONObject obj = JSON.parseObject(json,
									JSONObject.class);
							int resultCode = obj.getInteger("resultCode");
							String resultInfo = obj.getString("resultInfo");
							if (resultCode == 0) {
								String data = obj.getString("data");
								// data is expected to be a JSON array of city names.
								List<String> list = JSONArray
										.parseArray(data, String.class);
								List<OpenCity> mNewList = new ArrayList<OpenCity>();
								for (int i = 0; i < list.size(); i++) {
									OpenCity city = new OpenCity();
									// 去掉JSON字符串两端的引号后与当前城市比较
									String string = JSONObject
											.toJSONString(list.get(i));
									// The name is serialized back to a JSON string and its two end
									// quotes are removed before the compare, for example abc
									// becomes "abc" and then abc again.
									String str = string.substring(1,
											string.length() - 1);
									if (Constans.CITY_NAME.equals(str)) {
										city.state = 1;
									} else {
										city.state = 0;
									}
									city.city = list.get(i);
									mNewList.add(city);
								}
								// The new list replaces mList only once it is fully built, so a
								// popup never sees a half-filled list.
								mList = mNewList;
							} else {
								// Unlike the coach request, a failure here shows the server's
								// resultInfo text.
								CommonUtil.showToast(mActivity, resultInfo);
							}
						}
					}
				});
	}

	/**
	 * 请求当前城市的教练数量
	 */
	public void coachNum() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams reqParams = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		// Uses the city name as it is at the time of the call, so calling again after a city
		// change fetches that city's count.
		reqParams.addBodyParameter("city",
				CommonUtil.encode(Constans.CITY_NAME));
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/coach/nearbycoachcount", reqParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.showToast(mActivity, R.string.error_net);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = CommonUtil.fromtoJson(responseInfo.result);
						if (json != null) {
							JSONObject obj = JSON.parseObject(json,
									JSONObject.class);
							int resultCode = obj.getInteger("resultCode");
							String resultInfo = obj.getString("resultInfo");
							if (resultCode == 0) {
								String data = obj.getString("data");
								// The server's data string is shown as the count without any
								// conversion.
								mActivity.getmTvCoachNum().setText(data);
							} else {
								CommonUtil.showToast(mActivity,
										R.string.error_net);
							}
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_main:
			// A new popup is built on every click, so it reflects the current mList and city name.
			showCity();
			// The anchor view only supplies the window to attach to; the popup is centered on the
			// screen.
			mPopupWindow.showAtLocation(mActivity.getmTvCoachNum(),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.main_about_coach:
			Bundle bundle = new Bundle();
			// The H5 page is opened with tag "main" together with the dynamic H5 base URL.
			bundle.putString("url", com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "Subject/goodcoach/type/3");
			bundle.putString("tag", "main");
			CommonUtil.openActicity(mActivity, LoadUrlActivity.class, bundle);

			break;
		case R.id.main_app_coach:
		// Both entries open the same coach list with no extras.
		case R.id.main_recommend_coach:
			CommonUtil.openActicity(mActivity, CoachListActivity.class, null);
			break;

		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	public void showCity() {
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.home_choice_city_layout, null);
		TextView tvCityName = (TextView) view.findViewById(R.id.cityName);
		TextView tvTitle = (TextView) view.findViewById(R.id.pop_title_city);
		tvCityName.setText(Constans.CITY_NAME);
		mGridView = (GridView) view.findViewById(R.id.city_list);
		// The adapter is set only when the list has entries; otherwise the grid stays empty but
		// the popup still opens.
		if (mList != null && mList.size() != 0) {
			CityGvAdapter adapter = new CityGvAdapter(mActivity, mList);
			mGridView.setAdapter(adapter);
		}
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				mPopupWindow.dismiss();
				// The chosen name becomes the global current city, which coachNum and later popups
				// read.
				Constans.CITY_NAME = mList.get(position).city;
				mActivity.getmTvTitleRight().setText(Constans.CITY_NAME);
				// Every flag is cleared before the selected one is set, so exactly one city is
				// marked, for example picking position 2 of 5 leaves only index 2 at 1.
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).state = 0;
				}
				mList.get(position).state = 1;
				coachNum();
			}

		});
		// The popup is the screen width minus 100 pixels wide, and focusable through the last
		// argument.
		mPopupWindow = new PopupWindow(view,
				CommonUtil.getScreenWidth(mActivity) - 100,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);

		// Just before show the popupWindow    
		WindowManager.LayoutParams wl = mActivity.getWindow().getAttributes();    
		// Dims the activity while the popup is open; the dismiss listener sets alpha back to 1.
		wl.alpha = 0.5f;     
		mActivity.getWindow().setAttributes(wl);    

		//点击外的

		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Returning false lets every touch pass on to the popup's normal handling.
				return false;
			}
		});

		// A background drawable is set so the focusable popup can be dismissed by an outside touch
		// or the back key.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams wl = mActivity.getWindow()
						.getAttributes();
				wl.alpha = 1f;
				mActivity.getWindow().setAttributes(wl);
			}
		});
	}

}
