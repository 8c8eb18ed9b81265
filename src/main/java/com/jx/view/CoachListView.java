/*
 * Drives the coach list screen of the activity it wraps. It binds one adapter over a shared list,
 * requests pages of coaches by POST, and merges each result into that list through notifyPull.
 * Pull-down reloads page 1 and pull-up asks for the next page. The sort popup changes the
 * activity's type and "just" filter and reloads page 1; the smart and distance choices also set
 * mReplaceList so the list and adapter are rebuilt. Each successful "data" string is cached under
 * "tag" and shown again when a first-page request fails.
 */
package com.jx.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jx.R;
import com.jx.activity.CoachDetailActivity;
import com.jx.activity.CoachListActivity;
import com.jx.activity.StreetActivity;
import com.jx.adapter.CoachListAdapter;
import com.jx.bena.CoachInfo;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.LoadAnimationUtils;
import com.jx.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CoachListView implements View.OnClickListener {
	CoachListActivity mActivity;
	CoachListAdapter mAdapter;
	LoadAnimationUtils mUtils;
	/**
	 * One-based page number; a failed later page sets it back to the last page that loaded.
	 */
	int mPage = 1;
	/**
	 * Gates the distance-sort rebuild in notifyPull. The distance option sets it, the first type-2
	 * rebuild clears it, and any rebuild for another type sets it again.
	 */
	private boolean mNearbyLoaded = true;
	boolean mReplaceList = false;// 是否替换列表
	/**
	 * Shared with the adapter, so clearing or appending here followed by notifyDataSetChanged
	 * updates the rows in place.
	 */
	List<CoachInfo> mList = new ArrayList<CoachInfo>();

	public CoachListView(CoachListActivity activity) {
		this.mActivity = activity;
		// Hands this listener to the activity so back, street, and sort clicks arrive in onClick
		// below.
		mActivity.setOnClick(this);
		mUtils = new LoadAnimationUtils(mActivity);
		initView();
		// Starts with the down arrow; showSort flips it up and the popup's dismiss listener flips
		// it back.
		jiantou(0);
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
	}

	public void initView() {
		mAdapter = new CoachListAdapter(mActivity, mList, mActivity.getType());
		mActivity.getmListView().setAdapter(mAdapter);
		// 初始化页面数据
		pageData(mPage, 0, Constans.CITY_NAME, Constans.LONGITUDE,
				Constans.LATITUDE);
		mActivity.getmPullToRefreshListView().setOnRefreshListener(
				new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The refresh flag makes notifyPull clear the list before adding, and it
						// makes pageData reset mPage to 1.
						mActivity.setRefresh(true);
						mReplaceList = false;
								mPage = 1;
								String label = DateUtils.formatDateTime(
										mActivity, System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);
								refreshView.getLoadingLayoutProxy()
										.setLastUpdatedLabel(label);
								// Both branches send the activity's current type in the request
								// body, because pageData reads mActivity.getType() rather than its
								// own type argument.
								if (mActivity.getType() != 1) {
									pageData(mPage, 1, Constans.CITY_NAME,
											Constans.LONGITUDE,
											Constans.LATITUDE);
								} else {
									pageData(mPage, 0, Constans.CITY_NAME,
											Constans.LONGITUDE,
											Constans.LATITUDE);
								}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Clearing the refresh flag makes notifyPull append the new page after the
						// rows already shown.
						mActivity.setRefresh(false);
								// If this request fails, onFailure sets mPage to page - 1, so the
								// next pull-up asks for the same page again.
								mPage++;
								mReplaceList = false;
								String label = DateUtils.formatDateTime(
										mActivity, System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
												| DateUtils.FORMAT_SHOW_DATE
												| DateUtils.FORMAT_ABBREV_ALL);
								refreshView.getLoadingLayoutProxy()
										.setLastUpdatedLabel(label);
								if (mActivity.getType() != 1) {
									pageData(mPage, 1, Constans.CITY_NAME,
											Constans.LONGITUDE,
											Constans.LATITUDE);
								} else {
									pageData(mPage, 0, Constans.CITY_NAME,
											Constans.LONGITUDE,
											Constans.LATITUDE);
								}

					}
				});
		mActivity.getmPullToRefreshListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle mBundle = new Bundle();
				// 教练id
				mBundle.putString("info", mList.get(position - 1).getId());
				// 教练查看详情
				mBundle.putInt("detail", mActivity.getDetail());
				// Coordinates go to the detail screen as a JSON string such as {"lon":…,"lat":…},
				// and only when the activity has a location fix.
				if (mActivity.isLocation()) {
					JSONObject obj=new JSONObject();
					obj.put("lon", mActivity.getmLocationBean().location.longitude);
					obj.put("lat", mActivity.getmLocationBean().location.latitude);
					mBundle.putString("json",JSONObject.toJSONString(obj));
				}
				CommonUtil.openActicity(mActivity, CoachDetailActivity.class,
						mBundle);
			}
		});
	}

	public boolean isB1() {
		return mReplaceList;
	}

	/**
	 * An index of 1 shows the up arrow while the popup is open, and any other value shows the down
	 * arrow. setCompoundDrawables draws with the drawable's current bounds, which is why the
	 * bounds are set first.
	 */
	public void jiantou(int index) {
		if (index == 1) {
			Drawable drawable = mActivity.getResources().getDrawable(
					R.drawable.arrow_up);
			// /// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mActivity.getmTvSort().setCompoundDrawables(null, null, drawable, null);

		} else {
			Drawable drawable = mActivity.getResources().getDrawable(
					R.drawable.arrow_down);
			// /// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mActivity.getmTvSort().setCompoundDrawables(null, null, drawable, null);
		}
	}

	/**
	 * 刷新
	 */
	public void notifyPull(List<CoachInfo> list) {
		
		// Replace mode rebuilds the adapter from a fresh copy of the list and clears the one-shot
		// flag. If the type is 2 and mNearbyLoaded is already false, the response is dropped.
		if (mReplaceList) {
			mReplaceList = false;
			if (mActivity.getType() == 2 && mNearbyLoaded) {
				mNearbyLoaded = false;
				mList.clear();
				mList.addAll(list);
				mAdapter = new CoachListAdapter(mActivity, mList,
						mActivity.getType());
				mActivity.getmListView().setAdapter(mAdapter);
			} else if (mActivity.getType() != 2) {
				mNearbyLoaded = true;
				mList.clear();
				mList.addAll(list);
				mAdapter = new CoachListAdapter(mActivity, mList,
						mActivity.getType());
				mActivity.getmListView().setAdapter(mAdapter);
			}
		} else {
			
			// Append mode: a pending refresh empties the list first, so a pull-down or a sort
			// shows only page 1.
			if (list != null) {
				if (mActivity.isRefresh()) {
					mList.clear();
					mActivity.setRefresh(false);
				}
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			} else {
				if (mActivity.isRefresh()) {
					mList.clear();
					mActivity.setRefresh(false);
				}
			
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
		// Runs on every path, so the pull indicator stops whether rows were replaced, appended or
		// dropped.
		mActivity.getmPullToRefreshListView().onRefreshComplete();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			mActivity.finish();
			break;
		case R.id.tv_coachlist_distance_title:
			Intent intent = new Intent(mActivity, StreetActivity.class);
			intent.putExtra("tag", "LIST");
			// Opens the street picker with tag "LIST" under request code 1.
			mActivity.startActivityForResult(intent, 1);
			break;
		case R.id.lin_coachList_sort:
			// showSort builds a new popup each time, and it is then anchored below the activity's
			// divider view.
			showSort();
			popupWindow.showAsDropDown(mActivity.getmViewLin());
			break;
		case R.id.tv_coachList_sort:
			showSort();
			popupWindow.showAsDropDown(mActivity.getmViewLin());
			break;
		default:
			break;
		}
	}

	public void pageData(final int page, final int type,
			final String city, double cur_lon, double cur_lat) {
		// mActivity.getType(): 1智能排序   2距离最近  3价格最低
		HttpUtils http = new HttpUtils();
		// The loading animation shows only for page 1, and both callbacks close it under the same
		// test.
		if (page == 1) {
			mUtils.showProcessAnimation();
		}
		RequestParams params = new RequestParams();
		String mUrl = com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/coach/loadbycity";
		// No retries. Cache expiry and timeout are both 100000 ms.
		http.configRequestRetryCount(0);
		http.configCurrentHttpCacheExpiry(100000);
		http.configTimeout(100000);
		// A live location fix from the activity takes priority over the coordinates passed in.
		if (mActivity.isLocation()) {
			params.addBodyParameter("user_lon", CommonUtil.encode(mActivity.getmLocationBean().location.longitude+""));
			params.addBodyParameter("user_lat", CommonUtil.encode(mActivity.getmLocationBean().location.latitude+""));
		} else {
			params.addBodyParameter("user_lon", CommonUtil.encode(cur_lon + ""));
			params.addBodyParameter("user_lat", CommonUtil.encode(cur_lat + ""));
		}
		params.addBodyParameter("page", CommonUtil.encode(page + ""));
		// Pages are fixed at 20 rows, and every value is passed through CommonUtil.encode before
		// sending.
		params.addBodyParameter("size", CommonUtil.encode("20"));
		params.addBodyParameter("city", CommonUtil.encode(city));
		params.addBodyParameter("type", CommonUtil.encode(mActivity.getType()+""));
		// "just" is sent only when non-empty, so setting it to "" removes the C2 filter.
		if (!TextUtils.isEmpty(mActivity.getJust())) {
			params.addBodyParameter("just", CommonUtil.encode(mActivity.getJust()+ ""));
		}
		// A pending refresh forces the shared counter back to 1 even when a higher page was
		// requested.
		if(mActivity.isRefresh()){
			mPage=1;
		}
		http.send(HttpRequest.HttpMethod.POST, mUrl, params,
				new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException msg,
					String error) {
				if (page == 1) {
					mUtils.closeProcessAnimation();
				}
				CommonUtil.showToast(mActivity, "网络异常");
				// On a first-page failure, the last successful "data" string saved under "tag" is
				// shown instead. A later page or an empty saved list only stops the pull indicator.
				if (page > 1) {
					// Example: a pull-up from page 2 to page 3 fails, so mPage returns to 2 and
					// the next pull-up asks for 3 again.
					mPage = page - 1;
				}
				SharedPreferencesUtil instance = SharedPreferencesUtil
						.getInstance(mActivity);
				String tag = instance.getString("tag", "");
				if (!TextUtils.isEmpty(tag)) {
					List<CoachInfo> list = JSONArray.parseArray(tag,
							CoachInfo.class);
					if (list.size() != 0 && page == 1) {
						notifyPull(list);
					} else {
						mActivity.getmPullToRefreshListView().onRefreshComplete();
					}
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				if (page == 1) {
					mUtils.closeProcessAnimation();
				}
				String date = CommonUtil.fromtoJson(info.result);
				if (date != null) {
					JSONObject mJsonObject = JSON.parseObject(date,
							JSONObject.class);
					// A resultCode of 0 means success. Any other code shows the network toast and
					// stops the indicator.
					int resultCode = mJsonObject.getInteger("resultCode");
					String resultInfo = mJsonObject.getString("resultInfo");
					if (resultCode == 0) {
						String str = mJsonObject.getString("data"); 
						SharedPreferencesUtil instance = SharedPreferencesUtil
								.getInstance(mActivity);
						// The raw data string is cached before parsing, so a later first-page
						// failure can show it again.
						instance.putString("tag", str);
						System.out.println(str);
						List<CoachInfo> list = JSONArray.parseArray(str,
								CoachInfo.class);
						// A non-empty page is merged and the list is made visible. An empty first
						// page hides the list, while an empty later page only stops the indicator.
						if (list.size() != 0) {
							notifyPull(list);
							mActivity.getmPullToRefreshListView().setVisibility(View.VISIBLE);
						} else {
							if (page == 1) {
								mActivity.getmPullToRefreshListView().setVisibility(View.GONE);
							}
							mActivity.getmPullToRefreshListView().onRefreshComplete();
						}
					} else {
						CommonUtil.showToast(mActivity, "网络异常");
						mActivity.getmPullToRefreshListView().onRefreshComplete();
					}
				}
			}
		});

	}

	/**
	 * Lets the activity request a full rebuild on the next response.
	 */
	public void setB1(boolean replaceList) {
		this.mReplaceList = replaceList;
	}

	/**
	 * Replaced on each showSort call; the click handlers dismiss whichever popup was built last.
	 */
	PopupWindow popupWindow;

	public void showSort() {
		jiantou(1);
		View v = LayoutInflater.from(mActivity).inflate(
				R.layout.layout_coach_sort_popupwindow, null);
		TextView tv_intelligent = (TextView) v.findViewById(R.id.tv_intelligent);
		TextView tv_distance = (TextView) v.findViewById(R.id.tv_distance);
		TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
		TextView tv_c2 = (TextView) v.findViewById(R.id.tv_c2);
		LinearLayout lin_outside = (LinearLayout) v.findViewById(R.id.lin_outside);
		tv_intelligent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Smart sort (type 1) clears the C2 filter and sets replace mode, so the next
				// response rebuilds the adapter.
				mActivity.setJust("");
				mActivity.setType(1);
				mActivity.getmTvSort().setText("智能排序");
				mActivity.setRefresh(true);
				mPage = 1;
				popupWindow.dismiss();
				mReplaceList = true;
				if (mActivity.getmLocationBean() != null) {
					pageData(mPage, 1, Constans.CITY_NAME,
							mActivity.getmLocationBean().location.longitude,
							mActivity.getmLocationBean().location.latitude);
				} else {
					pageData(mPage, 1, Constans.CITY_NAME,
							Constans.LONGITUDE, Constans.LATITUDE);
				}
			}
		});
		// Distance sort (type 2) also sets mNearbyLoaded, so the type-2 branch in notifyPull
		// accepts the next response.
		tv_distance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mReplaceList = true;
				mActivity.setJust("");
				mActivity.setType(2);
				mActivity.setRefresh(true);
				mNearbyLoaded = true;
				mPage = 1;
				popupWindow.dismiss();
				mActivity.getmTvSort().setText("场地离我最近");
				if (mActivity.getmLocationBean() != null) {
					pageData(mPage, 1, Constans.CITY_NAME,
							mActivity.getmLocationBean().location.longitude,
							mActivity.getmLocationBean().location.latitude);
				} else {
					pageData(mPage, 1, Constans.CITY_NAME,
							Constans.LONGITUDE, Constans.LATITUDE);
				}
			}
		});
		// Price sort (type 3) leaves mReplaceList alone. The refresh flag makes notifyPull clear
		// the list and append to the existing adapter.
		tv_price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.setJust("");
				mActivity.setType(3);
				mActivity.setRefresh(true);
				mPage = 1;
				popupWindow.dismiss();
				mActivity.getmTvSort().setText("价格最低");
				if (mActivity.getmLocationBean() != null) {
					pageData(mPage, 1, Constans.CITY_NAME,
							mActivity.getmLocationBean().location.longitude,
							mActivity.getmLocationBean().location.latitude);
				} else {
					pageData(mPage, 1, Constans.CITY_NAME,
							Constans.LONGITUDE, Constans.LATITUDE);
				}
			}
		});
		// Keeps the current sort type and only adds the "C2" filter, reloading from page 1 through
		// the refresh path.
		tv_c2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.setJust("C2");
				mActivity.setRefresh(true);
				mPage = 1;
				popupWindow.dismiss();
				mActivity.getmTvSort().setText("查看C2课程");
				if (mActivity.getmLocationBean() != null) {
					pageData(mPage, 1, Constans.CITY_NAME,
							mActivity.getmLocationBean().location.longitude,
							mActivity.getmLocationBean().location.latitude);
				} else {
					pageData(mPage, 1, Constans.CITY_NAME,
							Constans.LONGITUDE, Constans.LATITUDE);
				}
			}
		});
		// The layout's outer area fills the screen around the options, so tapping it closes the
		// popup.
		lin_outside.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The popup is screen-wide, full height and focusable, so it takes input until dismissed.
		popupWindow = new PopupWindow(v, CommonUtil.getScreenWidth(mActivity),
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		// Returning false lets every touch reach the popup's own views unchanged.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// A background drawable lets PopupWindow handle outside touches and the back key by
		// dismissing, which in turn restores the down arrow.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				jiantou(0);
			}
		});
	}
	
}
