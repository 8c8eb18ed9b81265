/*
 * Shows one order's details. It reads the order number from the launching intent and posts it,
 * with the user's phone and token, to the order_details endpoint. The returned order, coach,
 * activity and trade-in card objects are kept in fields. showView then fills the labels and
 * prices, and sets the text and visibility of the three bottom buttons from the order's source,
 * payment flag and status. onClick picks an action by reading a button's current text, so the
 * labels chosen in showView decide what each button does. Because onResume calls initView, the
 * order is fetched again every time the screen resumes.
 */
package com.jx.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.bena.OrderInfo;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 订单详情
 * 
 */
public class OrderDetailActivity extends BaseActivity implements
		OnClickListener {
	@ViewInject(R.id.tv_order_pay_state)
	private TextView mTvPayState;
	@ViewInject(R.id.tv_order_titel)
	private TextView mTvOrderTitel;
	@ViewInject(R.id.tv_order_jiner)
	private TextView mTvAllPrice;
	@ViewInject(R.id.tv_order_pay_price)
	private TextView mTvPayPrice;

	@ViewInject(R.id.tv_order_coach_name)
	private TextView mTvName;
	@ViewInject(R.id.tv_order_time)
	private TextView mTvOrderTime;
	@ViewInject(R.id.tv_order_class_price)
	private TextView mTvClass;
	@ViewInject(R.id.tv_order_peixun_tv)
	private TextView mTvPeiXunMoney;
	@ViewInject(R.id.tv_order_org_tv)
	private TextView mTvOrgMoney;
	@ViewInject(R.id.tv_order_org)
	private TextView mTvJx;

	@ViewInject(R.id.tv_order_dsf)
	private TextView mTvDSF;

	/**
	 * Order number taken from the intent's "id" extra; used both for loading and for cancelling.
	 */
	String id;
	/**
	 * Parsed "signorder" object; null until a successful load, and every button action except the
	 * back button checks it first.
	 */
	OrderInfo mOrderInfo;
	@ViewInject(R.id.tv_order_org_tishi)
	private TextView mTvOrgTishi;
	@ViewInject(R.id.tv_order_detail_lift)
	TextView mTvLift;
	@ViewInject(R.id.tv_order_detail_center)
	private TextView mTvCenter;
	@ViewInject(R.id.tv_order_detail_right)
	private TextView mTvRight;
	@ViewInject(R.id.tv_order_pay_type)
	private TextView mTvPaytype;
	@ViewInject(R.id.tv_order_stu_name)
	private TextView mTvStuName;
	@ViewInject(R.id.tv_order_stu_address)
	private TextView mTvStuAddress;
	@ViewInject(R.id.tv_order_stu_phone)
	private TextView mTvStuPhone;
	@ViewInject(R.id.tv_order_stu_time)
	private TextView mTvStuTime;
	@ViewInject(R.id.tv_order_jian)
	private TextView mTvJian;
	@ViewInject(R.id.tv_order_you)
	private TextView mTvYou;
	@ViewInject(R.id.lin_order_open_coach)
	private LinearLayout mLinOpenCoach;
	/**
	 * Parsed "coachinfo" object; the source of the school name, prices and the third-party cost
	 * text.
	 */
	JSONObject mCoach;
	/**
	 * Taken from the intent's "tag" extra; when true, going back opens MainActivity instead of
	 * just finishing this screen.
	 */
	boolean isFinish = false;
	/**
	 * Rebuilt on each tap of the third-party cost label by popopMoney.
	 */
	PopupWindow mPopupMoney;
	/**
	 * Parsed "activitinfo" and "tradeincardinfo" objects; showView hides their rows when they are
	 * null or serialize to an empty object.
	 */
	JSONObject mActivit, tradeincardinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Dereferences the injected button views, so those views must already be bound when this
		// runs.
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		mTvLift.setOnClickListener(listener);
		mTvCenter.setOnClickListener(listener);
		mTvRight.setOnClickListener(listener);
		mTvDSF.setOnClickListener(listener);
		mLinOpenCoach.setOnClickListener(listener);
	}

	/**
	 * Binds the annotated views, then loads the order if the intent carries a non-empty "id". It
	 * runs from onResume, so it rebinds and refetches on every resume, for example after coming
	 * back from the edit or comment screen.
	 */
	@Override
	public void initView() {
		ViewUtils.inject(this);
		mTvTitle.setText("订单详情");
		Intent intent = getIntent();
		if (intent != null) {
			id = intent.getStringExtra("id");
			isFinish = intent.getBooleanExtra("tag", false);
			if (!TextUtils.isEmpty(id)) {
				initData(id);
			}
		}
	}

	public void initData(String orderNo) {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		String phone;
		// A logged-in user's phone comes from mUserInfo; otherwise the phone saved in preferences
		// is used, with "" as the default.
		if (Boolean.valueOf(SharedPreferencesUtil.getInstance(this)
				.getBoolean("login_state", false))) {
			phone = mUserInfo.phone;
		} else {
			phone = SharedPreferencesUtil.getInstance(this).getString(
					Constans.PHONE, "");
		}
		// With no phone, no request is sent and the screen keeps whatever it last showed.
		if (!TextUtils.isEmpty(phone)) {
			// Retries are turned off, so one failure goes straight to onFailure.
			utils.configRequestRetryCount(0);
			params.addBodyParameter("phone", CommonUtil.encode(phone));
			params.addBodyParameter("token", CommonUtil.encode(token));
			params.addBodyParameter("order_no", CommonUtil.encode(orderNo));
			utils.send(HttpMethod.POST,
					com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/order_details",
					params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							CommonUtil.showToast(OrderDetailActivity.this,
									"网络请求失败");
							// Re-enables the left button that onClick disables before evaluating
							// or cancelling, so a failed reload does not leave it stuck.
							mTvLift.setClickable(true);
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							mTvLift.setClickable(true);
							// The raw response goes through CommonUtil.fromtoJson first; when that
							// yields null, the response is silently ignored.
							String result = CommonUtil.fromtoJson(responseInfo.result);
							if (result != null) {
								System.out.println(result);
								JSONObject json = JSON.parseObject(result,
										JSONObject.class);
								int state = json.getInteger("resultCode");
								String info = json.getString("resultInfo");
								// A resultCode of 0 means success; "data" is parsed again as its
								// own object, and its four sub-objects are read from it.
								if (state == 0) {
									json = JSON.parseObject(
											json.getString("data"),
											JSONObject.class);
									mOrderInfo = JSONObject.parseObject(
											json.getString("signorder"),
											OrderInfo.class);
									mCoach = JSONObject.parseObject(
											json.getString("coachinfo"),
											JSONObject.class);
									tradeincardinfo= JSONObject.parseObject(
											json.getString("tradeincardinfo"),
											JSONObject.class);
									mActivit = JSONObject.parseObject(
											json.getString("activitinfo"),
											JSONObject.class);
									// The screen is redrawn only when the order object itself
									// parsed; coach, activity and card may still be null, and
									// showView handles that.
									if (mOrderInfo != null) {
										showView();
									}
								} else {
									// Any nonzero resultCode shows the login prompt, whatever
									// resultInfo says.
									CommonUtil.showToast(OrderDetailActivity.this, "请登录");
								}
							}

						}
					});
		}

	}

	/**
	 * Actions are chosen by comparing the button's current text with the labels set in showView,
	 * so changing a label there also requires changing the matching string here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_detail_center:
			if (mOrderInfo != null)
				if (mTvCenter.getText().equals("联系客服")) {
					openPhone();
				}
			break;
		// The title bar's left button behaves the same as the hardware back key in onKeyDown.
		case R.id.left:
			if (isFinish) {
				CommonUtil.openActicity(OrderDetailActivity.this,
						MainActivity.class, null, true);
			} else {
				finish();
			}
			break;
		case R.id.tv_order_detail_lift:
			if (mOrderInfo != null)
				if (mTvLift.getText().equals("评价")) {
					// The button is disabled before the action starts, to block double taps.
					// openConnent re-enables it straight away; for a cancel, the request callbacks
					// or the reload do.
					mTvLift.setClickable(false);
					openConnent();
				} else if (mTvLift.getText().equals("取消订单")
						|| mTvLift.getText().equals("取消约见")) {
					mTvLift.setClickable(false);
					quxiao();
				}
			break;
		case R.id.tv_order_detail_right:
			if (mOrderInfo != null)
				if (mTvRight.getText().equals("联系客服")) {
					openPhone();
				} else if (mTvRight.getText().equals("重新支付")
						|| mTvRight.getText().equals("立即报名")
						|| mTvRight.getText().equals("立即支付")) {
					openEdit();
				}
			break;
		// Opens the coach page using the coach's "id"; does nothing until the coach data has
		// loaded.
		case R.id.lin_order_open_coach:
			if (mCoach == null)
				break;
			Bundle bundle = new Bundle();
			bundle.putString("info", mCoach.getString("id"));
			CommonUtil.openActicity(OrderDetailActivity.this,
					CoachDetailActivity.class, bundle);
			break;
		case R.id.tv_order_dsf:
			// The popup is shown only when the coach has a "third_cost_detail" text to put in it.
			if (mCoach == null || mCoach.getString("third_cost_detail") == null)
				break;
			popopMoney();
			mPopupMoney.showAtLocation(mTvAllPrice, Gravity.CENTER, 0, 0);
		default:
			break;
		}
	}

	/**
	 * Back handling matches the title bar's left button. Only the first key event is handled
	 * (repeat count 0), so holding the key does not fire it again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (isFinish) {
				CommonUtil.openActicity(OrderDetailActivity.this,
						MainActivity.class, null, true);
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Builds a new popup on each call, with the cost detail rendered from HTML, and dims the
	 * activity window to half opacity. The dismiss listener restores full opacity, so the window
	 * is darkened only while the popup is showing.
	 */
	private void popopMoney() {
		View llContent = LayoutInflater.from(this).inflate(
				R.layout.wallet_pop_money_show, null);
		TextView btnOK = (TextView) llContent.findViewById(R.id.tv_ok);
		TextView tvContent = (TextView) llContent
				.findViewById(R.id.tv_content_money);
		tvContent.setText(Html.fromHtml(mCoach.getString("third_cost_detail")));
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupMoney.dismiss();
			}
		});

		// Width is the screen width minus 100 pixels; the last argument makes the popup focusable.
		mPopupMoney = new PopupWindow(llContent, CommonUtil.getScreenWidth(this) - 100, LayoutParams.WRAP_CONTENT, true);
		mPopupMoney.setTouchable(true);
		// 弹窗显示时调暗背景
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		// Returning false lets every touch reach the popup's normal handling.
		mPopupMoney.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// A background drawable is set because PopupWindow needs one for outside touches to
		// dismiss it on older Android versions; that dismissal then triggers the restore below.
		mPopupMoney.setBackgroundDrawable(new BitmapDrawable());
		mPopupMoney.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		initView();
	}

	/**
	 * Opens the edit/payment screen with the order number as "order_id" and the coach id as "id".
	 */
	public void openEdit() {
		Bundle bundle = new Bundle();
		bundle.putString("order_id", mOrderInfo.getOrder_no());
		bundle.putString("id", mOrderInfo.getCoach_id());
		CommonUtil.openActicity(OrderDetailActivity.this,
				OrderEditActivity.class, bundle);

	}

	/**
	 * Cancels the order held in the id field. A success calls initData to redraw the screen with
	 * the new status, and that reload re-enables the left button. Every failure path re-enables it
	 * here instead.
	 */
	public void quxiao() {
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		utils.configRequestRetryCount(0);
		params.addBodyParameter("order_no", CommonUtil.encode(id));
		utils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/canceljyorder",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						mTvLift.setClickable(true);
						CommonUtil.showToast(OrderDetailActivity.this,
								"网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = CommonUtil.fromtoJson(responseInfo.result);
						if (result != null) {
							System.out.println(result);
							JSONObject json = JSON.parseObject(result,
									JSONObject.class);
							int state = json.getInteger("resultCode");
							String msg = json.getString("resultInfo");
							if (state == 0) {
								initData(id);
							} else {
								// For a rejected cancel, the server's resultInfo text is shown as
								// it is.
								CommonUtil.showToast(OrderDetailActivity.this, msg);
								mTvLift.setClickable(true);
							}
						} else {
							CommonUtil.showToast(OrderDetailActivity.this, "网络请求失败");
							mTvLift.setClickable(true);
						}
					}
				});
	}

	/**
	 * Opens the dialer with the fixed support number filled in; the user still has to place the
	 * call.
	 */
	public void openPhone() {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:400-000-0000"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Passes CommentActivity the order number, the coach id and a JSON summary string under
	 * "show_is". mCoach is dereferenced, so the coach data must have loaded.
	 */
	public void openConnent() {
		Bundle bundle = new Bundle();
		bundle.putString("order_num", mOrderInfo.getOrder_no());
		bundle.putString("coach_id", mOrderInfo.getCoach_id());
		JSONObject json = new JSONObject();
		json.put("name", mCoach.getString("coach_name"));
		json.put("time", mOrderInfo.getOrder_time());
		json.put("jx_name", mCoach.getString("jx_name"));
		// Builds the detail line from class name, price and days; for example "C1", 3000 and 60
		// give "C1 | ￥3000 | 约60天".
		json.put("detail", mCoach.getString("class_name") + " | ￥"
				+ mCoach.getString("price") + " | 约" + mCoach.getString("days")
				+ "天");
		json.put("title", mTvOrderTitel.getText().toString());
		bundle.putString("show_is", JSONObject.toJSONString(json));
		CommonUtil.openActicity(OrderDetailActivity.this, CommentActivity.class,
				bundle);
		mTvLift.setClickable(true);
	}

	/**
	 * Fills every label from the loaded objects. It then picks button labels by order source: from
	 * == 1 is a sign-up order, split further by payment flag and status 0–5; any other value is an
	 * appointment order, split by status. A status outside 0–5 leaves the buttons as they were.
	 */
	public void showView() {
		if (mOrderInfo != null) {
			mTvStuName.setText("联系人：" + mOrderInfo.getUser_name());
			if (TextUtils.isEmpty(mOrderInfo.getPickAddr())) {
				mTvStuAddress.setText("接送地址：--");
			} else {
				mTvStuAddress.setText("接送地址：" + mOrderInfo.getPickAddr());
			}
			if (TextUtils.isEmpty(mOrderInfo.getAppointmentTime())) {
				mTvStuTime.setText("接送时间：--");
			} else {
				mTvStuTime
						.setText("接送时间：" + mOrderInfo.getAppointmentTime());
			}

			mTvStuPhone.setText("联系电话：" + mOrderInfo.getUser_phone());
			mTvName.setText(mOrderInfo.getCoach_name());
			mTvOrderTime.setText(mOrderInfo.getOrder_time());
			mTvClass.setText(mOrderInfo.getCourse_name());
			mTvPayPrice.setText("在线支付金额：￥" + mOrderInfo.getTotal_charge());
			if (mCoach != null) {
				mTvJx.setText(mCoach.getString("jx_name"));
				// The training fee is price minus third_cost when third_cost is present; for
				// example price 3000 and third_cost 500 show "￥2500".
				if (mCoach.getInteger("third_cost") != null) {
					mTvPeiXunMoney.setText("￥"
							+ (mCoach.getInteger("price") - mCoach
									.getInteger("third_cost")));
				} else {
					mTvPeiXunMoney.setText("￥" + mCoach.getInteger("price"));
				}

				// With no third_cost, the org fee shows 0 and its hint line is hidden; otherwise
				// the hint says that amount is paid separately at sign-up.
				if (mCoach.getString("third_cost") == null) {
					mTvOrgMoney.setText("￥ " + 0);
					mTvOrgTishi.setVisibility(View.GONE);
				} else {
					mTvOrgMoney.setText("￥" + mCoach.getString("third_cost"));
					mTvOrgTishi.setText(mCoach.getString("third_cost")
							+ "元需报名时自行缴纳");
				}
				// The total starts as the coach price; sign-up orders overwrite it below with
				// total_charge.
				mTvAllPrice.setText("￥" + mCoach.getInteger("price"));
			}
			// An empty object is detected by serializing it and comparing with "{}". The discount
			// shown is reduce_money_b plus reduce_money_a; for example 100 and 50 give "-￥150".
			String j = JSONObject.toJSONString(mActivit);
			if (mActivit != null && !j.equals("{}")) {
				mTvJian.setText("-￥"
						+ (mActivit.getInteger("reduce_money_b") + mActivit
								.getInteger("reduce_money_a")));
			} else {
				((TextView) findViewById(R.id.tv_order_jin_tv))
						.setVisibility(View.GONE);
				mTvJian.setVisibility(View.GONE);
			}
			// Same empty-object check for the trade-in card, whose face_value is shown as a
			// deduction.
			String you =JSONObject.toJSONString(tradeincardinfo);
			if (tradeincardinfo != null&&!you.equals("{}")) {
				mTvYou.setText("-￥" + tradeincardinfo.getInteger("face_value"));
			} else {
				((TextView) findViewById(R.id.tv_you_jia)).setVisibility(View.GONE);
				mTvYou.setVisibility(View.GONE);
			}
			// Sign-up orders show total_charge as the total and real_charge as the amount paid
			// online, replacing the coach-based values set above.
			if (mOrderInfo.getFrom() == 1) {
				mTvAllPrice.setText("￥" + mOrderInfo.getTotal_charge());
				mTvPayPrice.setText("在线支付金额：￥" + mOrderInfo.getReal_charge());
				// 支付状态
				if (mOrderInfo.getIs_pay() == 1) {
					mTvPayState.setText("支付状态：支付成功");
					if (mOrderInfo.getStatus() == 0) {// 等待客服联系
						mTvOrderTitel.setText("报名订单（等待客服联系）");
						mTvRight.setText("联系客服");
						mTvCenter.setVisibility(View.INVISIBLE);
						mTvLift.setVisibility(View.INVISIBLE);
					} else if (1 == mOrderInfo.getStatus()) {// 等待司机接送
						mTvOrderTitel.setText("报名订单（等待司机接送）");
						mTvRight.setText("联系客服");
						mTvCenter.setVisibility(View.INVISIBLE);
						mTvLift.setVisibility(View.INVISIBLE);
					} else if (2 == mOrderInfo.getStatus()) {// 司机确认接送
						mTvOrderTitel.setText("报名订单（司机确认接送）");
						mTvRight.setText("联系客服");
						mTvCenter.setVisibility(View.INVISIBLE);
						mTvLift.setVisibility(View.INVISIBLE);
					} else if (3 == mOrderInfo.getStatus()) {// 报名成功
						mTvOrderTitel.setText("报名订单（报名成功）");
						mTvRight.setText("联系客服");
						if (mOrderInfo.getIs_evaluate() == 0) {
							mTvLift.setText("评价");
							mTvLift.setVisibility(View.VISIBLE);
						} else {
							mTvLift.setVisibility(View.INVISIBLE);
						}
						mTvCenter.setVisibility(View.INVISIBLE);
					} else if (4 == mOrderInfo.getStatus()) {// 订单已取消
						mTvOrderTitel.setText("报名订单（订单已取消）");
						mTvRight.setText("联系客服");
						if (mOrderInfo.getIs_evaluate() == 0) {
							mTvLift.setText("评价");
							mTvLift.setVisibility(View.VISIBLE);
						} else {
							mTvLift.setVisibility(View.INVISIBLE);
						}
						mTvCenter.setVisibility(View.INVISIBLE);
					} else if (5 == mOrderInfo.getStatus()) {// 已失效
						mTvOrderTitel.setText("报名订单（已失效）");
						mTvRight.setText("联系客服");
						if (mOrderInfo.getIs_evaluate() == 0) {
							mTvLift.setText("评价");
							mTvLift.setVisibility(View.VISIBLE);
						} else {
							mTvLift.setVisibility(View.INVISIBLE);
						}
						mTvCenter.setVisibility(View.INVISIBLE);
					}
				} else {
					// For unpaid sign-up orders, only a cancelled status gets the evaluate/contact
					// layout; every other status offers pay now, contact support and cancel order.
					if (4 == mOrderInfo.getStatus()) {// 订单已取消

						mTvOrderTitel.setText("报名订单（订单已取消）");
						mTvRight.setText("联系客服");
						if (mOrderInfo.getIs_evaluate() == 0) {
							mTvLift.setText("评价");
							mTvLift.setVisibility(View.VISIBLE);
						} else {
							mTvLift.setVisibility(View.INVISIBLE);
						}
						mTvCenter.setVisibility(View.INVISIBLE);
					} else {
						mTvRight.setText("立即支付");
						mTvCenter.setText("联系客服");
						mTvLift.setText("取消订单");
						mTvOrderTitel.setText("报名订单（等待客服联系）");
						mTvPaytype.setVisibility(View.GONE);
						mTvPayState.setText("支付状态：未支付");
					}
				}
				// Maps pay_type 1 to 4 to a payment-method label; any other value leaves the
				// previous text.
				if (mOrderInfo.getPay_type() == 1) {
					mTvPaytype.setText("支付方式：支付宝");
				} else if (mOrderInfo.getPay_type() == 2) {
					mTvPaytype.setText("支付方式：微信支付");
				} else if (mOrderInfo.getPay_type() == 3) {
					mTvPaytype.setText("支付方式：当面付款");
				}else if (mOrderInfo.getPay_type() == 4) {
					mTvPaytype.setText("支付方式：京东支付");
				}
			} else {
				// Appointment orders hide both payment rows.
				mTvPayState.setVisibility(View.GONE);
				mTvPaytype.setVisibility(View.GONE);
				// Statuses 0–2 still allow cancelling the appointment or signing up; statuses 3–5
				// offer evaluation only while is_evaluate is 0.
				if (mOrderInfo.getStatus() == 0) {
					mTvOrderTitel.setText("约见订单（等待客服联系）");
					mTvLift.setText("取消约见");
					mTvRight.setText("立即报名");
					mTvCenter.setText("联系客服");
				} else if (1 == mOrderInfo.getStatus()) {
					mTvOrderTitel.setText("约见订单（等待司机接送）");
					mTvLift.setText("取消约见");
					mTvRight.setText("立即报名");
					mTvCenter.setText("联系客服");
				} else if (2 == mOrderInfo.getStatus()) {
					mTvOrderTitel.setText("约见订单（司机确认接送）");
					mTvLift.setText("取消约见");
					mTvRight.setText("立即报名");
					mTvCenter.setText("联系客服");
				} else if (3 == mOrderInfo.getStatus()) {
					mTvOrderTitel.setText("约见订单（报名成功）");
					if (mOrderInfo.getIs_evaluate() == 0) {
						mTvLift.setText("评价");
					} else {
						mTvLift.setVisibility(View.INVISIBLE);
					}
					mTvRight.setText("联系客服");
					mTvCenter.setVisibility(View.INVISIBLE);
				} else if (4 == mOrderInfo.getStatus()) {
					mTvOrderTitel.setText("约见订单（已取消）");
					if (mOrderInfo.getIs_evaluate() == 0) {
						mTvLift.setText("评价");
					} else {
						mTvLift.setVisibility(View.INVISIBLE);
					}
					mTvRight.setText("联系客服");
					mTvCenter.setVisibility(View.INVISIBLE);
				} else if (5 == mOrderInfo.getStatus()) {
					mTvOrderTitel.setText("约见订单（已失效）");
					if (mOrderInfo.getIs_evaluate() == 0) {
						mTvLift.setText("评价");
					} else {
						mTvLift.setVisibility(View.INVISIBLE);
					}
					mTvRight.setText("联系客服");
					mTvCenter.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

}
