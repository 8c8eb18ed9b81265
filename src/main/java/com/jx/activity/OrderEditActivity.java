/*
 * Shows the order-confirmation screen for signing up with a coach. initView reads a coach id and
 * an optional existing order id from the launching Intent. obtainCoacnInfo posts them with the
 * session token and phone to the orderrest endpoint. On a zero resultCode the response's coach,
 * discount and coupon objects are stored in fields, and showView fills the price breakdown,
 * leaving the payable amount in price. Clicks on the agreement, payment-choice and submit views
 * all go to the single listener handed to setOnClick, and the public getters expose these views
 * and the fetched data to other classes. A result for request code 1 reaches onActivityResult,
 * which opens PayOkActivity on success.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.utils.CommonUtil;
import com.jx.view.OrderEditView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.talrinor.wepay.TradeResultInfo;

public class OrderEditActivity extends BaseActivity {
	@ViewInject(R.id.mTvCoachName)
	private TextView mTvCoachName ;//教练姓名
	@ViewInject(R.id.mTvSchool)
	private TextView mTvSchool ;//驾校
	@ViewInject(R.id.mTvClass)
	private TextView mTvClass ;//班型
	@ViewInject(R.id.mTvAllPrice)
	private TextView mTvAllPrice ;//原价
	@ViewInject(R.id.mTvOrgFei)
	private TextView mTvOrgFei ;//驾校收取
	@ViewInject(R.id.mTvPeiXunFei)
	private TextView mTvPeiXunFei ;//培训费用
	@ViewInject(R.id.mTvTS)
	private TextView mTvTS ;//需报名时自行缴纳的费用提示
	
	@ViewInject(R.id.mTvLiJian)
	private TextView mTvLiJian ;//立减
	@ViewInject(R.id.mTvYHQ)
	private TextView mTvYHQ ;//优惠券
	@ViewInject(R.id.mTvBaoXian)
	private TextView mTvBaoXian ;//安全保障
	@ViewInject(R.id.mTvPayMoney)
	private TextView mTvPayMoney ;//实付金额
	
	@ViewInject(R.id.mRelOnLin)
	private RelativeLayout mRelOnLin ;//在线支付
	@ViewInject(R.id.mRelPay)
	private RelativeLayout mRelPay ;//线下缴费
	
	@ViewInject(R.id.mIvXieYiCheak)
	private ImageView mIvXieYiCheak ;//协议选择
	@ViewInject(R.id.mTvOpenXieYi)
	private TextView mTvOpenXieYi ;//打开协议
	
	@ViewInject(R.id.mIvLinPay)
	private ImageView mIvLinPay ;//在线支付选择按钮
	@ViewInject(R.id.mIvXiaPay)
	private ImageView mIvXiaPay ;//线下缴费选择按钮
	
	@ViewInject(R.id.mTvClick)
	private TextView mTvClick ;//立即报名
	@ViewInject(R.id.mTvOrg)
	private TextView mTvOrg ;//我要报考其他驾校
	
	@ViewInject(R.id.mTvPay)
	private TextView mTvPay ;//支付
	
	OrderEditView mView ;
	/**
	 * Set from the response's coachinfo and null until obtainCoacnInfo succeeds; onActivityResult
	 * reads is_safe from it.
	 */
	JSONObject coach ;//教练信息
	/**
	 * Holds reduce_money_a and reduce_money_b, whose sum is taken off the price; it may be null or
	 * an empty object when there is no discount.
	 */
	JSONObject activitinfo;//教练立减
	JSONObject tradeincardinfo;//优惠券
	
	private String order_id ;
	/**
	 * Amount left to pay after showView subtracts the school-collected fee, the discount and the
	 * coupon; it stays 0 until showView runs.
	 */
	private int price;//支付金额
	@Override
	public void initView() {
		// Must run before any field view is touched, since every @ViewInject field stays null
		// until this call.
		ViewUtils.inject(this);
		mTvTitle.setText("提交订单");
		Intent intent = getIntent() ;
		if(intent!=null){
			// Coach id; when it is absent no request is made and the screen keeps its layout
			// defaults.
			String id = intent.getStringExtra("id") ;
			order_id = intent.getStringExtra("order_id");
			
			if(!TextUtils.isEmpty(id)){
				obtainCoacnInfo(id);
			}
			// A non-empty order id hides the offline-payment row, so only online payment remains;
			// the same id is also sent with the coach request.
			if(!TextUtils.isEmpty(order_id)){
				mRelPay.setVisibility(View.GONE);
			}
		}
	}

	public void obtainCoacnInfo(final String id){
		HttpUtils mHttpUtils = new HttpUtils() ;
		RequestParams mRequestParams = new RequestParams() ;
		mHttpUtils.configRequestRetryCount(0) ;//设置重复次数为0
		
		// Every value goes through CommonUtil.encode before sending; order_id may be null when the
		// screen was opened without one.
		mRequestParams.addBodyParameter("coachid", CommonUtil.encode(id)) ;
		mRequestParams.addBodyParameter("token", CommonUtil.encode(token));
		mRequestParams.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
		mRequestParams.addBodyParameter("order_id", CommonUtil.encode(order_id));
		
		mHttpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/orderrest", mRequestParams,new RequestCallBack<String>(){

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CommonUtil.showToast(OrderEditActivity.this, "网络请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// A null result from fromtoJson is handled as a failed request, while a
						// non-zero resultCode shows nothing at all.
						String json = CommonUtil.fromtoJson(arg0.result);
						if(json!=null){
							System.out.println(json);
							JSONObject mObject = JSON.parseObject(json, JSONObject.class);
							int code = mObject.getInteger("resultCode");
							String msg = mObject.getString("resultInfo");
							if(code==0){
								System.out.println(mObject.getString("data"));
								// data arrives as a JSON string nested inside the outer object, so
								// it is parsed again, and each of its three members once more.
								JSONObject  data= JSON.parseObject(mObject.getString("data"), JSONObject.class);
								coach = JSON.parseObject(data.getString("coachinfo"), JSONObject.class) ;
								activitinfo = JSON.parseObject(data.getString("activitinfo"), JSONObject.class);
								tradeincardinfo = JSON.parseObject(data.getString("tradeincardinfo"), JSONObject.class);
								// The discount and coupon objects may still be null here; showView
								// treats null or an empty object as absent.
								if(coach!=null)
								showView(coach,activitinfo,tradeincardinfo) ;
							}
						}else{
							CommonUtil.showToast(OrderEditActivity.this, "网络请求失败");
						}
						
					}
			
		});
	
	}
	
	/**
	 * Computes price in three subtractions, e.g. price 5000 with third_cost 800 gives 4200,
	 * reduce_money_a 100 plus reduce_money_b 200 bring it to 3900, and a coupon face_value of 50
	 * leaves 3850, which is shown as the payable amount.
	 */
	public void showView(JSONObject coach,JSONObject activitinfo,JSONObject tradeincardinfo){
		
		mTvCoachName.setText(coach.getString("coach_name"));
		mTvSchool.setText(coach.getString("jx_name"));
		mTvClass.setText(coach.getString("class_name"));
		
		mTvAllPrice.setText("￥"+coach.getString("price"));
		mTvOrgFei.setText("￥"+coach.getString("third_cost"));
		// Without third_cost the whole price counts as the training fee; with it, the part the
		// school collects is paid at registration and left out of price.
		if(coach.getInteger("third_cost")!=null){
			mTvPeiXunFei.setText("￥"+(coach.getInteger("price")-coach.getInteger("third_cost")));
			price = coach.getInteger("price")-coach.getInteger("third_cost");
		}else{
			mTvPeiXunFei.setText("￥"+coach.getInteger("price"));
			price = coach.getInteger("price");
		}
		mTvTS.setText(coach.getString("third_cost")+"元需报名时自行缴纳");
		
		String str = JSONObject.toJSONString(activitinfo) ;
		// The serialized form is compared with "{}" so an empty object counts as no discount, in
		// which case the amount and its label are hidden.
		if(activitinfo!=null && !str.equals("{}")){
			mTvLiJian.setText("-￥"+(activitinfo.getInteger("reduce_money_b")+activitinfo.getInteger("reduce_money_a")));
			price = price-(activitinfo.getInteger("reduce_money_b")+activitinfo.getInteger("reduce_money_a"));		
		}else{
			mTvLiJian.setText("-￥ 0");
			((TextView)findViewById(R.id.mTvLJ)).setVisibility(View.GONE);
			mTvLiJian.setVisibility(View.GONE);
		}
		
		String str2 = JSONObject.toJSONString(tradeincardinfo);
		// A coupon applies only when face_value is present and the object is non-empty; otherwise
		// the coupon amount and its label are hidden.
		if(tradeincardinfo!=null && tradeincardinfo.getInteger("face_value")!=null && !str2.equals("{}")){
			mTvYHQ.setText("-￥"+tradeincardinfo.getString("face_value"));
			
			price = price-tradeincardinfo.getInteger("face_value");
		}else{
			((TextView)findViewById(R.id.mTvYHQDSL)).setVisibility(View.GONE);
			mTvYHQ.setVisibility(View.GONE);
			mTvYHQ.setText("-￥0");
		}
		// is_safe equal to 0 hides the safety-guarantee row; any other value leaves it visible.
		if(coach.getInteger("is_safe")==0){
			mTvBaoXian.setVisibility(View.GONE);
		}
		
		// The amount is wrapped in a font tag so that Html.fromHtml renders it in colour.
		String str3 = "支付金额：<font color='#ebb23e' >￥"+price+"</font>";
		mTvPayMoney.setText(Html.fromHtml(str3));
		
	}
	
	@Override
	public void setOnClick(View.OnClickListener mOnClicklistener) {
		super.setOnClick(mOnClicklistener);
		mTvOpenXieYi.setOnClickListener(mOnClicklistener);
		mIvXieYiCheak.setOnClickListener(mOnClicklistener);
		mIvXiaPay.setOnClickListener(mOnClicklistener);
		mIvLinPay.setOnClickListener(mOnClicklistener);
		mRelPay.setOnClickListener(mOnClicklistener);
		mRelOnLin.setOnClickListener(mOnClicklistener);
		mTvOrgFei.setOnClickListener(mOnClicklistener);
		mTvPay.setOnClickListener(mOnClicklistener);
		mTvClick.setOnClickListener(mOnClicklistener);
		mTvOrg.setOnClickListener(mOnClicklistener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_edit) ;
		// Created only after setContentView has set the layout.
		mView = new OrderEditView(this);
	}

	public TextView getmTvCoachName() {
		return mTvCoachName;
	}

	public TextView getmTvSchool() {
		return mTvSchool;
	}

	public TextView getmTvClass() {
		return mTvClass;
	}
	public TextView getmTvAllPrice() {
		return mTvAllPrice;
	}
	public TextView getmTvOrgFei() {
		return mTvOrgFei;
	}
	public TextView getmTvPeiXunFei() {
		return mTvPeiXunFei;
	}
	public TextView getmTvTS() {
		return mTvTS;
	}
	public TextView getmTvLiJian() {
		return mTvLiJian;
	}
	public TextView getmTvYHQ() {
		return mTvYHQ;
	}
	public TextView getmTvBaoXian() {
		return mTvBaoXian;
	}
	public TextView getmTvPayMoney() {
		return mTvPayMoney;
	}
	public RelativeLayout getmRelOnLin() {
		return mRelOnLin;
	}
	public RelativeLayout getmRelPay() {
		return mRelPay;
	}
	public ImageView getmIvXieYiCheak() {
		return mIvXieYiCheak;
	}
	public TextView getmTvOpenXieYi() {
		return mTvOpenXieYi;
	}
	public ImageView getmIvLinPay() {
		return mIvLinPay;
	}
	public ImageView getmIvXiaPay() {
		return mIvXiaPay;
	}
	public TextView getmTvClick() {
		return mTvClick;
	}
	public TextView getmTvOrg() {
		return mTvOrg;
	}
	public TextView getmTvPay() {
		return mTvPay;
	}
	public JSONObject getCoach() {
		return coach;
	}
	public JSONObject getActivitinfo() {
		return activitinfo;
	}
	public JSONObject getTradeincardinfo() {
		return tradeincardinfo;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public int getPrice() {
		return price;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 支付结果返回
		if (requestCode == 1 && resultCode == 0) {
			if (data != null && data.getExtras() != null) {
				TradeResultInfo payResult = (TradeResultInfo) data.getExtras().getSerializable("payResult");
				if (payResult != null) {
					if (payResult.resultStatus == 1) {
						Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
						Bundle mBundle = new Bundle() ;
						mBundle.putString("order_no", order_id) ;
						// is_safe is read from the coach loaded earlier, so a successful
						// obtainCoacnInfo must have set coach before the payment result arrives.
						mBundle.putInt("is_safe", coach.getInteger("is_safe"));
						CommonUtil.openActicity(this, PayOkActivity.class, mBundle,true) ;
					}else{
						Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "未知错误", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	
	
}
