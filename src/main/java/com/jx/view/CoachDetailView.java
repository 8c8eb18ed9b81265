/*
 * Handles taps and network calls for the coach detail screen, working on views and state owned by
 * the CoachDetailActivity it is built with. The constructor registers this object as the click
 * listener and wires the venue-photo grid. onClick then routes each view id to another screen, a
 * walking-route search on the map, or a favourite toggle. Fav and cleanFav post the user's phone
 * and the coach id, then reconcile the activity's isFav flag and save icon with the server's
 * resultCode. isAppoint and showComment post similar encoded parameters and either open the
 * booking screen or fill the comment list, and each of the four requests uses a fresh HttpUtils
 * with retries set to zero.
 */
package com.jx.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.jx.R;
import com.jx.activity.CoachDetailActivity;
import com.jx.activity.CommentListActivity;
import com.jx.activity.ImageAddreeeActivity;
import com.jx.activity.LoadUrlActivity;
import com.jx.activity.LoginActivity;
import com.jx.activity.OrderEditActivity;
import com.jx.activity.TuiJianXinActivity;
import com.jx.activity.YueJianActivity;
import com.jx.adapter.MyCommentAdapter;
import com.jx.bena.CommentBena;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only the activity reference; shared state such as isFav, mUserInfo, token and the coach
 * info lives on the activity and is read or written directly.
 */
public class CoachDetailView implements View.OnClickListener {
	CoachDetailActivity mActivity;

	/**
	 * The activity's grid view must already exist, because its item listener is attached here;
	 * setOnClick hands this object to the activity as the click handler.
	 */
	public CoachDetailView(final CoachDetailActivity activity) {
		this.mActivity = activity;
		mActivity.setOnClick(this);
		mActivity.getmGridView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping the third photo, for example, passes num 2 together with the
						// whole ground-picture list, so the image screen can start at that index.
						Bundle bundle = new Bundle();
						bundle.putInt("num", position);
								
						// The cast needs the ground-picture list to be Serializable, and the coach
						// info must be loaded before a grid item can be tapped.
						bundle.putSerializable("image",
								(Serializable) mActivity.getmCoachInfo()
										.getGroundPic());

						CommonUtil.openActicity(mActivity,
								ImageAddreeeActivity.class, bundle);
					}
				});
	}

	/**
	 * Keeps the flag and the icon in step: true shows the filled save drawable, false shows the
	 * outline one.
	 */
	private void setFavState(boolean fav) {
		mActivity.isFav = fav;
		mActivity.getmBtnNext().setImageDrawable(
				mActivity.getResources().getDrawable(
						fav ? R.drawable.nav_ic_save_pre : R.drawable.nav_ic_save));
	}

	// 收藏教练
	public void Fav() {
		// onClick has already set isFav and the filled icon before calling this, so the callbacks
		// only confirm that state or roll it back.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		// With retries at zero, a failed POST goes straight to onFailure instead of being resent.
		utils.configRequestRetryCount(0);
		// mUserInfo must be non-null here; both body values pass through CommonUtil.encode before
		// sending.
		params.addBodyParameter("phone", CommonUtil.encode(mActivity.mUserInfo.phone));
		params.addBodyParameter("coach_id", CommonUtil.encode(mActivity.getmCoachInfo()
				.getId()));
		utils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/coachcollect",
				params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.showToast(mActivity, "网络请求失败");
						// On network failure the optimistic saved state is undone, so the icon
						// again shows not saved.
						setFavState(false);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 返回值
						String jsonStr = CommonUtil.fromtoJson(responseInfo.result);
						// If fromtoJson yields null, neither branch runs and the icon stays as
						// onClick left it.
						if (jsonStr != null) {
							JSONObject jsonobj = JSON.parseObject(jsonStr,
									JSONObject.class);
							int code = jsonobj.getInteger("resultCode");
							String info = jsonobj.getString("resultInfo");
							// resultCode 0 means the collect succeeded; any other code reverts to
							// not saved.
							if (code == 0) {
								mActivity.isFav = true;
								mActivity
										.getmBtnNext()
										.setImageDrawable(
												mActivity.getResources()
														.getDrawable(
																R.drawable.nav_ic_save_pre));
							} else {
								setFavState(false);
							}
						}
					}
				});
	}

	// 取消收藏教练
	public void cleanFav() {
		// Works like Fav but removes the favourite: onClick has already cleared isFav, so a
		// failure or a non-zero code restores the saved state through setFavState(true).
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		utils.configRequestRetryCount(0);
		params.addBodyParameter("phone", CommonUtil.encode(mActivity.mUserInfo.phone));
		params.addBodyParameter("coach_id", CommonUtil.encode(mActivity.getmCoachInfo()
				.getId()));
		utils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/cancelexcoachcollect",
				params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						CommonUtil.showToast(mActivity, "网络请求失败");
						setFavState(true);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 返回值
						String jsonStr = CommonUtil.fromtoJson(responseInfo.result);
						if (jsonStr != null) {
							JSONObject jsonobj = JSON.parseObject(jsonStr,
									JSONObject.class);
							int code = jsonobj.getInteger("resultCode");
							String info = jsonobj.getString("resultInfo");
							if (code == 0) {
								mActivity.isFav = false;
								mActivity
										.getmBtnNext()
										.setImageDrawable(
												mActivity.getResources()
														.getDrawable(
																R.drawable.nav_ic_save));
							} else {
								setFavState(true);
							}
						}

					}
				});
	}

	// 判断是否约过教练
	public void isAppoint(String id) {
		// Asks the server whether the phone in id has booked this coach. Every outcome (network
		// failure, null parse, code 0 or any other code) opens YueJianActivity with the coach info
		// when it is present, so the answer does not change which screen opens.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		utils.configRequestRetryCount(0);
		params.addBodyParameter("user_phone", CommonUtil.encode(id));
		params.addBodyParameter("coach_id", CommonUtil.encode(mActivity.getmCoachInfo()
				.getId()));
		utils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/isappoint",
				params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Bundle bun = new Bundle();
						if (mActivity.getmCoachInfo() != null) {
							bun.putSerializable("id", mActivity.getmCoachInfo());
						}
						CommonUtil.openActicity(mActivity,
								YueJianActivity.class, bun);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 返回值
						String jsonStr = CommonUtil.fromtoJson(responseInfo.result);
						if (jsonStr != null) {
							JSONObject jsonobj = JSON.parseObject(jsonStr,
									JSONObject.class);
							int code = jsonobj.getInteger("resultCode");
							String info = jsonobj.getString("resultInfo");
							if (code == 0) {
								Bundle bun = new Bundle();
								if (mActivity.getmCoachInfo() != null) {
									bun.putSerializable("id",
											mActivity.getmCoachInfo());
								}
								CommonUtil.openActicity(mActivity,
										YueJianActivity.class, bun);
							} else {
								Bundle bun = new Bundle();
								if (mActivity.getmCoachInfo() != null) {
									bun.putSerializable("id",mActivity.getmCoachInfo());
								}
								CommonUtil.openActicity(mActivity,YueJianActivity.class, bun);
							}
						} else {
							Bundle bun = new Bundle();
							if (mActivity.getmCoachInfo() != null) {
								bun.putSerializable("id", mActivity.getmCoachInfo());
							}
							CommonUtil.openActicity(mActivity,YueJianActivity.class, bun);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped view; ids not listed fall to default and do nothing.
		switch (v.getId()) {
		case R.id.left:
			// The back button first closes the map layer: while the scroll view is hidden, it
			// brings the details back instead of finishing the activity.
			if (mActivity.getmScrollView().getVisibility() == View.VISIBLE) {
				mActivity.finish();
			} else {
				mActivity.getmScrollView().setVisibility(View.VISIBLE);
				mActivity.getmMapView().setVisibility(View.GONE);
			}
			break;

		case R.id.tv_coach_map:
			// Only acts while the details are showing; once the map is open, this button does
			// nothing until back restores the details.
			if (mActivity.getmScrollView().getVisibility() == View.VISIBLE) {
				mActivity.getmScrollView().setVisibility(View.GONE);
				mActivity.getmMapView().setVisibility(View.VISIBLE);
				// 地址截取到第一个数字之前，用于路线检索
				String dzStr = mActivity.getmCoachInfo().getHomeAddress().trim();
				Pattern pt = Pattern.compile("[0-9]");
				Matcher mc = pt.matcher(dzStr);
				if (mc.find())
					dzStr = dzStr.substring(0, mc.start());
				String jlStr = mActivity.getmCoachInfo().getGroundAddress().trim();
				pt = Pattern.compile("[0-9]");
				mc = pt.matcher(jlStr);
				if (mc.find())
					jlStr = jlStr.substring(0, mc.start());
				System.out.println(dzStr + "--" + jlStr);
				// Both nodes use the fixed Constans.CITY_NAME; the search result goes to whatever
				// listener the activity registered on getmSearch.
				PlanNode stNode = PlanNode.withCityNameAndPlaceName(
						Constans.CITY_NAME, dzStr);
				PlanNode enNode = PlanNode.withCityNameAndPlaceName(
						Constans.CITY_NAME, jlStr);
				mActivity
						.getmSearch()
						.walkingSearch(
								(new WalkingRoutePlanOption()).from(stNode).to(
										enNode));
			}
			break;

		case R.id.tv_coach_xuecar:
			// A null coach info means the details have not loaded yet, so a toast asks the user to
			// wait instead of opening the booking screen.
			if (mActivity.getmCoachInfo() != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("id", mActivity.getmCoachInfo());
				CommonUtil.openActicity(mActivity, YueJianActivity.class,
						bundle);
			} else {
				CommonUtil.showToast(mActivity, "请稍后..");
			}
			break;
		case R.id.tv_coach_linbao:
			Bundle bun = new Bundle();
			// With both coach and user info present, goes straight to OrderEditActivity with the
			// coach id. Otherwise it opens LoginActivity with tag "aa", plus the coach id when it
			// is known.
			if (mActivity.getmCoachInfo() != null&&mActivity.mUserInfo!=null) {  
				bun.putString("id",mActivity.getmCoachInfo().getId());
				CommonUtil.openActicity(mActivity, OrderEditActivity.class, bun);
			} else {
				bun.putString("tag","aa");
				if (mActivity.getmCoachInfo() != null) {
					bun.putString("id",mActivity.getmCoachInfo().getId());
				}
				CommonUtil.openActicity(mActivity, LoginActivity.class, bun);
			}
			break;
		case R.id.btn_next:
			// The login check reads the login_state preference rather than mUserInfo. The flag and
			// icon change before the request so the screen responds at once, and Fav or cleanFav
			// roll the change back on failure.
			if (SharedPreferencesUtil.getInstance(mActivity).getBoolean(
					"login_state", false)) {
				if (!mActivity.isFav) {
					mActivity.isFav = true;
					mActivity.getmBtnNext().setImageDrawable(
							mActivity.getResources().getDrawable(
									R.drawable.nav_ic_save_pre));
					Fav();
				} else {
					cleanFav();
					mActivity.isFav = false;
					mActivity.getmBtnNext().setImageDrawable(
							mActivity.getResources().getDrawable(
									R.drawable.nav_ic_save));
				}
			} else {
				Bundle bundle1 = new Bundle();
				// When not logged in, LoginActivity receives tag "ss", which differs from the "aa"
				// sent by the sign-up button, plus the coach id when it is known.
				bundle1.putString("tag", "ss");
				if (mActivity.getmCoachInfo() != null) {
					bundle1.putString("id", mActivity.getmCoachInfo().getId());
				}
				CommonUtil.openActicity(mActivity, LoginActivity.class, bundle1);
			}
			break;
		case R.id.tv_coach_moreclass:
			Bundle bundle = new Bundle();
			// The coach id travels under the key "order_is". Unlike the other branches, this one
			// does not check the coach info for null.
			bundle.putString("order_is", mActivity.getmCoachInfo().getId());
			CommonUtil
					.openActicity(mActivity, CommentListActivity.class, bundle);
			break;
		case R.id.rl_year:
			Bundle b = new Bundle();
			// Loads an H5 page built on the dynamic H5 base URL inside LoadUrlActivity, with tag
			// "detail".
			b.putString("url",
					com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "Subject/baoming/type/3");
			b.putString("tag", "detail");
			CommonUtil.openActicity(mActivity, LoadUrlActivity.class, b);
			break;
		case R.id.lin_coach_address:
			// Does nothing when there are no venue photos, so the image screen never opens with an
			// empty list.
			if (mActivity.getmCoachInfo() == null
					|| mActivity.getmCoachInfo().getGroundPic() == null
					|| mActivity.getmCoachInfo().getGroundPic().size() == 0)
				break;
			Bundle bundle22 = new Bundle();
			if (mActivity.getmCoachInfo() != null) {
				bundle22.putSerializable("image",
						(Serializable) mActivity.getmCoachInfo().getGroundPic());
			}
			CommonUtil.openActicity(mActivity, ImageAddreeeActivity.class,
					bundle22);
			break;
		case R.id.rel_coach_tj:
			Bundle b1 = new Bundle();
			if (mActivity.getmCoachInfo() != null) {
				b1.putString("id", mActivity.getmCoachInfo().getId());
			}
			// Opens TuiJianXinActivity even when the coach info is null, in which case the bundle
			// carries no id.
			CommonUtil.openActicity(mActivity, TuiJianXinActivity.class, b1);
			break;
		default:
			break;
		}
	}

	// 获取评论
	public void showComment(String coach_id) {
		// Requests the first page of this coach's comments, two per page, with the activity's
		// token. The comment block linear_pinglun is hidden on network failure, on a non-zero
		// code, or when the list comes back empty.
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		utils.configRequestRetryCount(0);
		params.addBodyParameter("coach_id", CommonUtil.encode(coach_id));
		params.addBodyParameter("page", CommonUtil.encode("1"));
		params.addBodyParameter("size", CommonUtil.encode("2"));
		params.addBodyParameter("token", CommonUtil.encode(mActivity.token));
		utils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/coach_evaluate",
				params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						((LinearLayout) mActivity
								.findViewById(R.id.linear_pinglun))
								.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 返回值
						String jsonStr = CommonUtil.fromtoJson(responseInfo.result);
						if (jsonStr != null) {
							JSONObject jsonobj = JSON.parseObject(jsonStr,
									JSONObject.class);
							int code = jsonobj.getInteger("resultCode");
							String info = jsonobj.getString("resultInfo");

							if (code == 0) { // 正确返回值
								System.out.println(jsonobj.getString("data"));
								// "data" is itself a JSON string, and its "elements" field holds
								// the array that is parsed into CommentBena objects.
								List<CommentBena> list = JSONArray
										.parseArray(
												JSON.parseObject(
														jsonobj.getString("data"),
														JSONObject.class)
														.getString("elements"),
												CommentBena.class);
								MyCommentAdapter sadapter = new MyCommentAdapter(
										mActivity, list);
								// The adapter is set before the empty check, so an empty result
								// still replaces any earlier adapter before the block is hidden.
								mActivity.getmListView().setAdapter(sadapter);

								if (list.size() == 0)
									((LinearLayout) mActivity
											.findViewById(R.id.linear_pinglun))
											.setVisibility(View.GONE);
							} else
								((LinearLayout) mActivity
										.findViewById(R.id.linear_pinglun))
										.setVisibility(View.GONE);

							
						}
					}

				});

	}
}
