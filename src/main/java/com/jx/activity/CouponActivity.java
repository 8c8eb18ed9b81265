/*
 * Shows the user's coupons in a pull-to-refresh list, loaded ten at a time from the promo
 * endpoint, and opens code redemption. initView injects the views, loads page 1 and binds mList to
 * CouponAdapter. A pull-down sets isRefresh and resets mPage to 1, so notify1 replaces the list; a
 * pull-up advances mPage, so notify1 appends. Tapping tv_du opens DuiHuanActivity for a result,
 * and result code 1001 reloads from page 1. showShareWork fetches share details for a code and
 * passes them to showShare, which opens the one-key share dialog.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jx.adapter.CouponAdapter;
import com.jx.bena.Coupon;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.lv_coupon)
	PullToRefreshListView mPullList;
	@ViewInject(R.id.tv_du)
	private TextView mTvNo;
	/**
	 * Set by a pull-down and consumed by notify1, which clears the list once and then resets the
	 * flag, so later pages append.
	 */
	boolean isRefresh = false;

	/**
	 * Builds the share dialog: url serves both as the title link and as the shared link, and
	 * bitmap is an image URL, not a bitmap.
	 */
	final void showShare(String title, String content, String url, String bitmap) {
		final OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setUrl(url);
		oks.setSite("示例网站");
		oks.setSiteUrl("http://site.example");
		oks.setImageUrl(bitmap);
		oks.show(this);
	}

	private CouponAdapter mAdapter;
	private ListView mListView;
	/**
	 * One-based number of the page last requested; a pull-up increments it before sending the
	 * request.
	 */
	int mPage = 1;

	/**
	 * Posts page, a fixed size of 10 and the user's phone, each passed through CommonUtil.encode;
	 * parsed coupons go to notify1, and every exit path ends the pull indicator.
	 */
	public void initData(final int page) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// With no retries, a failed request reaches onFailure once.
		http.configRequestRetryCount(0);
		String ss = CommonUtil.encode(mUserInfo.phone);
		System.out.println(mUserInfo.phone + "--" + ss);
		params.addBodyParameter("page",
				CommonUtil.encode(page + ""));
		params.addBodyParameter("size", CommonUtil.encode("10"));
		params.addBodyParameter("phone",
				CommonUtil.encode(mUserInfo.phone));
		http.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/promo/gettradeincard", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException ex, String arg1) {
						CommonUtil.showToast(CouponActivity.this , "网络请求失败");
						// Rolls back a failed pull-up so the next pull-up asks for the same page
						// again: mPage goes 2 to 3, the request fails, mPage returns to 2. Page 1
						// is never decremented, and the page == mPage check leaves mPage alone if
						// a newer request has already changed it.
						if (page > 1 && page == mPage) mPage--;
					    mPullList.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null conversion result only stops the indicator, with no toast.
						String jsonData = CommonUtil
								.fromtoJson(responseInfo.result);
						if (jsonData != null) {
							System.out.println(jsonData);
							JSONObject json = JSON.parseObject(jsonData,
									JSONObject.class);
							int result = json.getInteger("resultCode");
							json.getString("resultInfo");
							// Only resultCode 0 counts as success; any other code shows the
							// failure toast.
							if (result == 0) {

								JSONObject obj = JSONObject.parseObject(
										json.getString("data"),
										JSONObject.class);
								// data.elements holds the coupon array, mapped onto Coupon
								// objects.
								List<Coupon> info = JSONArray.parseArray(
										obj.getString("elements"),
										Coupon.class);
								// An empty page leaves the list untouched and only stops the
								// indicator; mPage keeps its advanced value.
								if (info != null && info.size() != 0) {
									notify1(info);
									System.out.println("elements---" + obj.getString("elements"));
								}
								else
									mPullList.onRefreshComplete();
							}

							else {
								CommonUtil.showToast(CouponActivity.this , "网络请求失败");
							    mPullList.onRefreshComplete();
							}
								
						} else {
							mPullList.onRefreshComplete();
						}
					}

				});
	}

	/**
	 * Backing list shared with CouponAdapter; every change to it must be followed by
	 * notifyDataSetChanged.
	 */
	private List<Coupon> mList = new ArrayList<Coupon>();

	@Override
	public void initView() {
		ViewUtils.inject(this);
		mTvTitle.setText("优惠券");
		// BOTH enables pull-down (reload) and pull-up (next page).
		mPullList.setMode(Mode.BOTH);

		mListView = mPullList.getRefreshableView();
		initData(mPage);

		mAdapter = new CouponAdapter(this, mList);
		mListView.setAdapter(mAdapter);

		mPullList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				isRefresh = true;
				mPage = 1;
				// Labels the indicator with the current date and time in abbreviated form.
				String label = DateUtils.formatDateTime(CouponActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				initData(mPage);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				isRefresh = false;
				mPage++;
				String label = DateUtils.formatDateTime(CouponActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				initData(mPage);
			}
		});
	}
	/**
	 * Adds a received page to mList, clearing it first when the request came from a pull-down.
	 */
	public void notify1(List<Coupon> list) {
		if (list != null) {
			if (isRefresh) {
				mList.clear();
				isRefresh = false;
			}
			mList.addAll(list);
		    mAdapter.notifyDataSetChanged();
		} else {
			if (isRefresh) {
				mList.clear();
				isRefresh = false;
			}

			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
		}
		mPullList.onRefreshComplete();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the result DuiHuanActivity sets after a successful exchange; the list is emptied
		// and initView runs again to reload page 1.
		if (resultCode == 1001) {
			mList.clear();
			mPage = 1;
			initView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		case R.id.tv_du:
			Intent intent = new Intent(this, DuiHuanActivity.class);
			// onActivityResult checks only the result code, not this request code 1.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		// Initializes ShareSDK before showShare can open the share dialog.
		ShareSDK.initSDK(this);
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mTvNo.setOnClickListener(listener);
	}

	/**
	 * Posts code_id to the share-info endpoint; on resultCode 0 it opens the share dialog with the
	 * returned title, describe, share_add and img_link. A null conversion result is ignored
	 * without a toast.
	 */
	public void showShareWork(String code_id) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		http.configRequestRetryCount(0);
		params.addBodyParameter("code_id", CommonUtil.encode(code_id));
		http.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/promo/shareinfo", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException ex, String arg1) {
						CommonUtil.showToast(CouponActivity.this , "网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonData = CommonUtil
								.fromtoJson(responseInfo.result);
						if (jsonData != null) {
							System.out.println(jsonData);
							JSONObject json = JSON.parseObject(jsonData,
									JSONObject.class);
							int result = json.getInteger("resultCode");
							json.getString("resultInfo");
							if (result == 0) {
								JSONObject obj = JSON.parseObject(
										json.getString("data"),
										JSONObject.class);
								String describe = obj.getString("describe");
								String img_link = obj.getString("img_link");
								String share_add = obj.getString("share_add");
								String title = obj.getString("title");
								showShare(title, describe, share_add, img_link);
							}

							else {
								CommonUtil.showToast(CouponActivity.this , "网络请求失败");
							}
						}
					}

				});
	}

}
