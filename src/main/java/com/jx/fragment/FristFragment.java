/*
 * Home screen fragment that builds its view once, sends every click on its ten tappable views to
 * one handler, and loads two sets of city-specific data over HTTP. On first view creation it calls
 * into a_2, inflates the layout, registers listeners and requests the banner list. onResume then
 * shows the city name and requests the coach and place counts each time the fragment resumes. Both
 * requests post the encoded city to a path under the dynamic base URL, pass the reply through
 * CommonUtil.fromtoJson and act only when resultCode is 0. Clicks open list screens, a phone call,
 * a conversation screen or web pages in LoadUrlAct.
 */
package com.jx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.R;
import com.jx.activity.AddressListAct;
import com.jx.activity.CityListAct;
import com.jx.activity.CoachListActivity;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.MainActivity;
import com.jx.activity.PersonalityActivity;
import com.jx.adapter.EventAdapter;
import com.jx.bena.Bannerbean;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.widget.CircleFlowIndicator;
import com.jx.widget.ViewFlow;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.meiqia.core.a_2;
import com.meiqia.core.b.f;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 fragment
 * 
 */
public class FristFragment extends Fragment implements View.OnClickListener
{
	/**
	 * These layouts and the text views below are registered in setOnClick and told apart by id in
	 * onClick.
	 */
	private RelativeLayout mRelCoach, mRelAddress, mRelCar;

	private RelativeLayout mRelPhone, mRelChat;

	private TextView mTvCity;

	TextView mTvCoach, mTvAddress;

	private TextView mTvBaoMing, mTvBaoMu, mTvShiXue, mTvBaoPei;

	/**
	 * Cached root view; onCreateView inflates it only while null, so later calls reuse the same
	 * views and skip the banner request.
	 */
	private View parentView;

	MainActivity mActivity;

	ViewFlow mViewFlow;

	CircleFlowIndicator mCircleFlowIndicator;

	/**
	 * Starts empty and is replaced by the list parsed in GetListTask, which is also the list
	 * handed to EventAdapter.
	 */
	List<Bannerbean> mEvents = new ArrayList<Bannerbean>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{

		if (parentView == null)
		{
			// The cast requires the host to be a MainActivity; any other host throws
			// ClassCastException here.
			mActivity = (MainActivity) getActivity();
			// Two calls into a_2 run before inflation; the callback for the first ignores both
			// success and failure.
			a_2.a(mActivity, "",
					new f()
					{

						@Override
						public void onSuccess()
						{
						}

						@Override
						public void onFailure(int code, String message)
						{
						}
					});
			a_2.a(mActivity);
			parentView = inflater.inflate(R.layout.fragment_first, container,
					false);
			mViewFlow = (ViewFlow) parentView.findViewById(R.id.viewflow);
			// circleFlowIndicator
			mCircleFlowIndicator = (CircleFlowIndicator) parentView
					.findViewById(R.id.viewflowindic);
			mTvCity = (TextView) parentView.findViewById(R.id.tv_city);

			// layout
			mRelCoach = (RelativeLayout) parentView.findViewById(R.id.rely_pj);
			mRelAddress = (RelativeLayout) parentView
					.findViewById(R.id.rely_xzdd);
			mRelCar = (RelativeLayout) parentView.findViewById(R.id.rely_xc);

			// TextView
			mTvCoach = (TextView) parentView.findViewById(R.id.tv_pj_num);
			mTvAddress = (TextView) parentView.findViewById(R.id.tv_address_num);

			mTvBaoMing = (TextView) parentView.findViewById(R.id.tv_bm);
			mTvBaoMu = (TextView) parentView.findViewById(R.id.tv_baom);
			mTvShiXue = (TextView) parentView.findViewById(R.id.tv_shixue);
			mTvBaoPei = (TextView) parentView.findViewById(R.id.tv_baop);

			// RelativeLayout
			mRelPhone = (RelativeLayout) parentView.findViewById(R.id.rely_phone);
			mRelChat = (RelativeLayout) parentView.findViewById(R.id.rely_chat);

			// Must run after every findViewById above, because setOnClick dereferences each field.
			setOnClick(FristFragment.this);
			// Banner data is requested only on first creation, unlike the counts, which onResume
			// fetches again.
			GetListTask();
		}

		// A view can have only one parent, so a cached view still attached to the previous
		// container is detached here; otherwise adding it again would throw IllegalStateException.
		ViewGroup parent = (ViewGroup) parentView.getParent();
		if (parent != null)
		{
			parent.removeView(parentView);
		}
		return parentView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reading Constans.CITY_NAME on every resume keeps the label and counts matched to its
		// current value after returning from another screen.
		mTvCity.setText(Constans.CITY_NAME);
		showNum(); // 获取相关数据
	}

	/**
	 * A listener other than this fragment would bypass onClick's dispatch; a new clickable view
	 * needs a line here and a case there.
	 */
	public void setOnClick(View.OnClickListener l)
	{
		mTvCity.setOnClickListener(l);
		mRelAddress.setOnClickListener(l);
		mRelCar.setOnClickListener(l);
		mRelCoach.setOnClickListener(l);
		mTvBaoMing.setOnClickListener(l);
		mTvBaoMu.setOnClickListener(l);
		mTvShiXue.setOnClickListener(l);
		mTvBaoPei.setOnClickListener(l);
		mRelPhone.setOnClickListener(l);
		mRelChat.setOnClickListener(l);
	}

	@Override
	public void onClick(View view)
	{
		// Created on every click, but only the four web-page cases fill it; the other cases pass
		// null extras.
		Bundle bundle = new Bundle();
		switch (view.getId())
		{
		case R.id.rely_phone:
			CommonUtil.callPhone(mActivity, "");
			break;
		case R.id.rely_chat:
			startActivity(new Intent(mActivity, MQConversationActivity.class));
			break;
		case R.id.rely_pj:
			CommonUtil.openActicity(mActivity, CoachListActivity.class, null);
			break;
		case R.id.rely_xzdd:
			CommonUtil.openActicity(mActivity, AddressListAct.class, null);
			break;
		case R.id.rely_xc:
			CommonUtil.openActicity(mActivity, PersonalityActivity.class, null);
			break;
		case R.id.tv_bm:
			bundle.putString("tag", "");
			// The page address ends with the current city name followed by .html.
			bundle.putString("url", ""+Constans.CITY_NAME+".html");
			CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
			break;
		case R.id.tv_baom:
			bundle.putString("tag", "");
			bundle.putString("url", "");
			CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
			break;
		case R.id.tv_shixue:
			bundle.putString("tag", "");
			// Fully qualified because the imported xutils HttpUtils has the same simple name; this
			// class supplies the base address for web pages.
			bundle.putString("url", com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "free/index_3.html");
			CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
			break;
		case R.id.tv_baop:
			bundle.putString("tag", "");
			bundle.putString("url", com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "index/bgbp_3.html");
			CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
			break;
		case R.id.tv_city:
			CommonUtil.openActicity(mActivity, CityListAct.class, null);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取图片
	 */
	public void GetListTask()
	{
		HttpUtils httputils = new HttpUtils();
		RequestParams params = new RequestParams();

		// 设置重试次数
		httputils.configRequestRetryCount(0);
		// City and client type go through CommonUtil.encode before being added as POST body
		// fields.
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		params.addBodyParameter("client", CommonUtil.encode("1")); // 客户端类型
		String url = com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/ad/cityads";
		HttpMethod httpMethod = HttpMethod.POST;

		httputils.send(
				httpMethod, // 传输方式
				url,// 传输的地址
				params, // 传输的参数
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure(HttpException error, String msg)
					{
						CommonUtil.showToast(mActivity, "");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						// The reply text is passed through CommonUtil.fromtoJson; a null result
						// skips all handling without any message.
						String encrypted = CommonUtil.fromtoJson(responseInfo.result);
						JSONObject json = null;
						if (encrypted != null)
						{
							json = JSON.parseObject(encrypted, JSONObject.class);
							// Unboxing into int throws if the reply has no resultCode; only code 0
							// is handled and other codes are ignored silently.
							int resultCode = json.getInteger("resultCode");
							json.getString("resultInfo");
							switch (resultCode)
							{
							case 0:
								// Replaces the field with the parsed data array; the null and size
								// check below guards against an absent or empty array.
								mEvents = (List<Bannerbean>) JSONArray
										.parseArray(
												json.getString("data"),
												Bannerbean.class);
								// 判断获取数据
								if (mEvents != null && mEvents.size() > 0)
								{
									// The side buffer gets the real banner count, e.g. 3 for three
									// items, before the adapter is attached.
									mViewFlow.setmSideBuffer(mEvents.size()); // 实际的图片张数
									if (mEvents !=null&&mEvents.size() == 0)
										mCircleFlowIndicator
												.setVisibility(View.GONE);
									else
										mCircleFlowIndicator
												.setVisibility(View.VISIBLE);
										// The indicator, a time span of 6000, initial selection
										// 1000 and auto-play are all configured before the
										// adapter, built with the screen width, is attached last.
										mViewFlow
												.setFlowIndicator(mCircleFlowIndicator);
										mViewFlow.setTimeSpan(6000);
										mViewFlow.setSelection(1000); // 设置初始位置
										mViewFlow.startAutoFlowTimer(); // 启动自动播放
										mViewFlow.setAdapter(new EventAdapter(
												mActivity, mEvents, CommonUtil
														.getScreenWidth(mActivity)));
									
								}

								break;

							default:
								break;
							}
						}

					}

				});

	}

	/**
	 * 显示数量
	 */
	public void showNum()
	{
		// Same request pattern as GetListTask but without the client field; it runs on every
		// onResume, so each resume sends one POST.
		HttpUtils httputils = new HttpUtils();
		RequestParams params = new RequestParams();

		// 设置重试次数
		httputils.configRequestRetryCount(0);
		params.addBodyParameter("city", CommonUtil.encode(Constans.CITY_NAME));
		String url = com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/index/count";
		HttpMethod httpMethod = HttpMethod.POST;

		httputils.send(
				httpMethod, // 传输方式
				url,// 传输的地址
				params, // 传输的参数
				new RequestCallBack<String>()
				{
					@Override
					public void onFailure(HttpException error, String msg)
					{
						// A failed request only shows a toast; the previous counts stay on screen.
						CommonUtil.showToast(mActivity, "");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						String encrypted = CommonUtil.fromtoJson(responseInfo.result);
						JSONObject json = null;
						if (encrypted != null)
						{
							json = JSON.parseObject(encrypted, JSONObject.class);
							int resultCode = json.getInteger("resultCode");
							json.getString("resultInfo");
							switch (resultCode)
							{
							case 0:
								// The data field holds a nested object that is parsed a second
								// time from its string form.
								JSONObject json2 = JSON.parseObject(
										json.getString("data"),
										JSONObject.class);
								// getString returns null for a missing key, and null + "" gives
								// the text null, so an absent count is shown as null rather than
								// blank.
								mTvCoach.setText(json2.getString("count_coach")
										+ "");
								mTvAddress.setText(json2
										.getString("count_place") + "");

								break;

							default:
								break;
							}
						}

					}

				});
	}
}
