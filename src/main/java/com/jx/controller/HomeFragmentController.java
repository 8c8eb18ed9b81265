/*
 * Drives the home page fragment: on construction it checks connectivity and starts a location
 * client. The first fix that carries a city stores the coordinates and city name in static
 * Constans fields, stops the client, and triggers the city-open check and initView. initView sizes
 * the banner area and sends three POST requests (banners, course list, site count) whose callbacks
 * fill the fragment's views. Every request sends Constans.CITY_NAME, so it uses whatever city
 * value was last stored there. The controller also acts as the fragment's click listener, opening
 * web pages, the city list, a chat screen or a phone call. It owns a popup, built on first use,
 * that is shown when the city check returns 1.
 */
package com.jx.controller;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jx.R;
import com.jx.activity.CityListAct;
import com.jx.activity.LoadUrlAct;
import com.jx.adapter.EventAdapter;
import com.jx.adapter.HomeClassListAdapter;
import com.jx.bean.Bannerbean;
import com.jx.bean.ClassBean;
import com.jx.fragment.HomePagerFragment;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.IsNetWork;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentController implements View.OnClickListener {
	HomePagerFragment mFragment;
	// 获取首页广告位列表
	List<Bannerbean> mEvents = new ArrayList<Bannerbean>();
	/**
	 * Course list from the last successful courselist response; the item click handler indexes it
	 * by list position, so it must stay in step with the adapter shown in the list view.
	 */
	List<ClassBean> mList = new ArrayList<ClassBean>();
	// 百度定位
	LocationClient mLocClient;
	/**
	 * Popup for the city check, created once in openCity and reused on later calls.
	 */
	PopupWindow mIsOpenCity;

	/**
	 * Registers itself as the fragment's click listener first; without a network it only shows a
	 * toast and never starts location, so initView is not reached from here.
	 */
	public HomeFragmentController(final HomePagerFragment mFragment) {
		this.mFragment = mFragment;
		this.mFragment.setOnClick(this);
		// 判断网络是否有连接
		if (IsNetWork.isNetworkAvailable(this.mFragment.getmActivity())) {
			mLocClient = new LocationClient(
					this.mFragment.getmActivity()); // 声明LocationClient类
			mLocClient.registerLocationListener(new BDLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					// 没有城市信息时等待下一次定位结果
					if (location == null || TextUtils.isEmpty(location.getCity()))
						return;
					// Coordinates and city go into static Constans fields, which every request in
					// this class reads as its city parameter.
					Constans.LATITUDE = location.getLatitude();
					Constans.LONGITUDE = location.getLongitude();
					Constans.CITY_NAME = location.getCity();
					// Drops the last character of the reported city name, e.g. a three-character
					// string keeps only its first two characters.
					Constans.CITY_NAME = Constans.CITY_NAME.substring(
							0, Constans.CITY_NAME.length() - 1);
					// Stopping after the first usable fix keeps the 1000 ms scan from repeating
					// isOpenCity and initView on every later result.
					mLocClient.stop();
					isOpenCity();
					mFragment.getmTvCity().setText(
							Constans.CITY_NAME);
					initView();
				}
			});

			// 配置百度定位sdk
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 是否打开GPS
			option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
			option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
			option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
			mLocClient.setLocOption(option);
			// Results arrive in the listener above; nothing else happens until one of them carries
			// a city.
			mLocClient.start();
		} else
			CommonUtil.showToast(
					mFragment.getmActivity(),
					mFragment.getmActivity()
							.getString(R.string.no_network_regist));

	}

	/**
	 * Fetches the banner ads for the current city with client value "1"; retries are set to zero,
	 * so a failure reaches onFailure once and only shows a toast.
	 */
	public void getListTask() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		params.addBodyParameter("client", CommonUtil.encode("1"));
		httpUtils.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/ad/cityads",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CommonUtil.showToast(
								mFragment.getmActivity(), "*网络连接异常*");
					}

					// 解析获取的数据，并处理
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// A null from fromtoJson leaves the banner untouched.
						String toEntity = CommonUtil.fromtoJson(arg0.result);
						if (toEntity != null) {
							JSONObject jsonObject = JSON.parseObject(
									toEntity, JSONObject.class);
							int resultCode = jsonObject
									.getInteger("resultCode");
							jsonObject.getString("resultInfo");
							// Only resultCode 0 counts as success; any other code leaves the
							// banner as it was.
							if (resultCode == 0) {
								// mEvents is replaced by the parsed data array; a null or empty
								// array skips all banner setup below and keeps the previous
								// adapter.
								mEvents = JSONArray.parseArray(
										jsonObject.getString("data"),
										Bannerbean.class);

								if (mEvents != null && mEvents.size() > 0) {
									// 设置缓冲图片数量
									mFragment.getmViewFlow().setmSideBuffer(
											mEvents.size());
									// 判断广告栏是否有数据，有就显示广告栏，否则不显示
									if (mEvents != null && mEvents.size() == 0)
										mFragment.getmCircleFlowIndicator()
												.setVisibility(View.GONE);
									else
										mFragment.getmCircleFlowIndicator()
												.setVisibility(View.VISIBLE);

									// 判断广告栏图片个数是否大于1，小于就不让其指示器切换
									if (mEvents.size() == 1)
										mFragment.getmCircleFlowIndicator()
												.setVisibility(View.GONE);
									else {
										// 设置多张广告切换指示器
										mFragment.getmViewFlow()
												.setFlowIndicator(
														mFragment.getmCircleFlowIndicator());
										// 设置广告栏自动切换及时间
										mFragment.getmViewFlow()
												.setTimeSpan(6000);
										// 设置初始位置
										mFragment.getmViewFlow()
												.setSelection(1000);
										// 开始自动切换
										mFragment.getmViewFlow()
												.startAutoFlowTimer();
									}
									// Set for any non-empty list; with exactly one banner no
									// indicator, timer or start position is configured, so the
									// banner stays still.
									mFragment.getmViewFlow().setAdapter(
											new EventAdapter(
													mFragment.getmActivity(), mEvents,
													CommonUtil
															.getScreenWidth(mFragment
																	.getmActivity())));
								}
							}
						}
					}
				});
	}

	// 获取精品课程列表
	public void initList() {
		// Fetches the course list for the current city; both callbacks end the swipe-refresh
		// spinner, so a pull-to-refresh stops spinning whatever the response.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/course/courselist", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CommonUtil.showToast(
								mFragment.getmActivity(), "网络连接异常");
						mFragment.getSwipeLayout().setRefreshing(
								false);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String toEntity = CommonUtil.fromtoJson(arg0.result);
						if (toEntity != null) {
							JSONObject jsonObject = JSON.parseObject(
									toEntity, JSONObject.class);
							int resultCode = jsonObject
									.getInteger("resultCode");
							jsonObject.getString("resultInfo");
							if (resultCode == 0) {
								mList = JSONArray.parseArray(
										jsonObject.getString("data"),
										ClassBean.class);
								// A null parse result becomes an empty list so the adapter and the
								// size check below need no null checks.
								if (mList == null)
									mList = new ArrayList<ClassBean>();
								HomeClassListAdapter adapter = new HomeClassListAdapter(
										mFragment.getActivity(), mList);
								mFragment.getmListView()
										.setAdapter(adapter);

								// The all-courses link shows only when more than two courses came
								// back, e.g. 3 shows it and 2 hides it.
								if (mList.size() <= 2)
									mFragment.getmTvAllClass()
											.setVisibility(View.GONE);
								else
									mFragment.getmTvAllClass()
											.setVisibility(View.VISIBLE);
							}
						}
						// Runs for every successful response, even when the body converts to null
						// or resultCode is non-zero.
						mFragment.getSwipeLayout().setRefreshing(
								false);
					}
				});

	}

	/**
	 * Called after each usable location fix; the banner area gets a fifth of the screen height,
	 * e.g. 1920 px gives 384 px.
	 */
	public void initView() {
		// 设置广告栏大小
		mFragment.getmIncA().setLayoutParams(
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						CommonUtil.getScreenHeight(mFragment
								.getmActivity()) / 5));

		// The three requests are sent one after another without waiting, so their callbacks can
		// arrive in any order.
		getListTask();
		initList();
		showNum();
		mFragment.getmListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {

						Bundle bundle = new Bundle();
						// The clicked position indexes mList directly, e.g. an item with id 17
						// opens the H5 base URL followed by /order/lesson/17.html?from=android.
						String url = "/order/lesson/" + mList.get(position).id
								+ ".html?from=android";
						bundle.putString("url", com.jx.http.HttpUtils.dynamicBaseUrlForH5() + url);
						CommonUtil.openActicity(
								mFragment.getmActivity(),
								LoadUrlAct.class, bundle);

					}
				});
	}

	/**
	 * 获取是否开通该城市
	 */
	public void isOpenCity() {
		// Only a data.isopencity value of 1 shows the popup; a failure, a non-zero resultCode or
		// any other value leaves the page as is.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/index/isopencity", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CommonUtil.showToast(
								mFragment.getmActivity(), "网络连接异常");
					}

					// 解析获取的数据，并处理
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String toEntity = CommonUtil.fromtoJson(arg0.result);
						if (toEntity != null) {
							JSONObject jsonObject = JSON.parseObject(
									toEntity, JSONObject.class);
							int resultCode = jsonObject
									.getInteger("resultCode");
							jsonObject.getString("resultInfo");
							if (resultCode == 0) {
								String isopencity = "isopencity";
								JSONObject parseObject = JSON.parseObject(
										jsonObject.getString("data"),
										JSONObject.class);
								int int1 = parseObject.getInteger(isopencity);
								if (int1 == 1) {
									// openCity must run first because it creates mIsOpenCity on
									// first use and dims the window; the popup is then centred
									// over the banner area.
									openCity();
									mIsOpenCity.showAtLocation(
											mFragment.getmIncA(),
											Gravity.CENTER, 0, 0);
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// One Bundle serves all cases; only the web-page cases put a url into it for LoadUrlAct,
		// while the city list is opened with null extras.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// 切换城市
			case R.id.layout_city :
				CommonUtil.openActicity(mFragment.getmActivity(),
						CityListAct.class, null);
				break;
			// 顾问热线
			case R.id.imgAdvisor :
				mFragment.getmActivity().startActivity(
						new Intent(mFragment.getmActivity(),
								MQConversationActivity.class));
				break;

			// 电话热线
			case R.id.imgGb :
				CommonUtil.callPhone(mFragment.getmActivity(),
						"400-000-0000");
				break;
			// 热门人气教练
			case R.id.tvhot :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/goodCoach.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			case R.id.tvAgreement :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/zzfw.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			case R.id.tvAyalist :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "order/lists.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 免费试学
			case R.id.layout_price :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "free.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 报过报名
			case R.id.tvAllAddress :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/bmsbm.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			case R.id.tv_contractus :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/aboutUs.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 地图
			case R.id.tvMap :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "map.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 驾校简介
			case R.id.tvAgreement2 :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/bgbp.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 报名协议
			case R.id.tv_agreement :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/agreement.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 常见问题
			case R.id.tv_problem :
				bundle.putString("url",
						com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "s/question.html?from=android&version=3.0.3");
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			// 班车线路
			case R.id.layout_line :
				// The page path comes from Constans.bmxz() instead of a fixed string.
				bundle.putString("url", com.jx.http.HttpUtils.dynamicBaseUrlForH5() + ""
						+ Constans.bmxz());
				CommonUtil.openActicity(mFragment.getmActivity(),
						LoadUrlAct.class, bundle);
				break;
			default :
				break;
		}
	}

	// 自定义是否开通该城市
	public void openCity() {
		// Builds the popup only on the first call, two thirds of the screen width, e.g. 1080 px
		// gives 1080 / 3 * 2 = 720 px; the last argument makes it focusable.
		if (mIsOpenCity == null) {
			View view = LayoutInflater.from(mFragment.getmActivity())
					.inflate(R.layout.is_opencity, null);
			mIsOpenCity = new PopupWindow(view,
					CommonUtil.getScreenWidth(mFragment.getmActivity())
					/ 3 * 2, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			TextView isOpen = (TextView) view
					.findViewById(R.id.tv_city_isOpen);
			ImageView closeOpenCity = (ImageView) view
					.findViewById(R.id.img_close_open_city);
			// The city text dismisses the popup and then opens the city list; the close icon only
			// dismisses it.
			isOpen.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mIsOpenCity.dismiss();
					CommonUtil.openActicity(mFragment.getmActivity(),
							CityListAct.class, null);
				}
			});
			closeOpenCity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mIsOpenCity.dismiss();
				}
			});
		}
		// Everything from here runs on every call, so the window is dimmed again each time and the
		// listeners below are set anew.
		mIsOpenCity.setTouchable(true);
		// 弹出时让背景变暗
		android.view.WindowManager.LayoutParams wl = mFragment.getmActivity()
				.getWindow().getAttributes();
		// Half alpha dims the whole activity window; the dismiss listener below sets it back to 1
		// when the popup closes.
		wl.alpha = 0.5f;
		mFragment.getmActivity().getWindow().setAttributes(wl);
		mIsOpenCity.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false passes every touch on to the popup's normal handling.
				return false;
			}
		});
		mIsOpenCity.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置弹出窗体的背景
		mIsOpenCity.setBackgroundDrawable(new BitmapDrawable());
		mIsOpenCity.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams wl = mFragment
						.getmActivity().getWindow()
						.getAttributes();
				wl.alpha = 1f;
				mFragment.getmActivity().getWindow()
						.setAttributes(wl);
			}
		});
	}

	// 显示首页场地数量
	public void showNum() {
		// Posts the city and writes data.count_place into the site count text, e.g. "12" shows
		// 共12个场地; a failure only shows a toast and leaves the text unchanged.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		httpUtils.configRequestRetryCount(0);
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/index/count", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CommonUtil.showToast(
								mFragment.getmActivity(), "*网络连接异常*");
					}

					// 解析获取的数据，并处理
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String toEntity = CommonUtil.fromtoJson(arg0.result);
						if (toEntity != null) {
							JSONObject jsonObject = JSON.parseObject(
									toEntity, JSONObject.class);
							int resultCode = jsonObject
									.getInteger("resultCode");
							jsonObject.getString("resultInfo");
							if (resultCode == 0) {
								JSONObject goodCouchObject = JSON.parseObject(
										jsonObject.getString("data"),
										JSONObject.class);
								mFragment.getmTvAddressNum().setText(
										"共" + (goodCouchObject.getString("count_place"))
												+ "个场地");
							}
						}
					}
				});
	}
}
