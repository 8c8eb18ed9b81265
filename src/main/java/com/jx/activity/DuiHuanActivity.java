/*
 * Redeems a promo code in two steps. A tap on tv_dui checks that the field is not empty, and
 * initData posts the code with token and phone. On success it hides the keyboard, builds a coupon
 * popup from the response with showWindows and shows it centred. Tapping the popup's image starts
 * an animation and calls request with the coupon id. If that exchange succeeds, after 2000 ms it
 * sets result 1001, dismisses the popup and finishes, and the calling list reloads. The window is
 * dimmed to alpha 0.5 while the popup is built and restored when it is dismissed.
 */
package com.jx.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DuiHuanActivity extends BaseActivity implements OnClickListener {

	/**
	 * Submit button; it also serves as the anchor view when the popup is shown.
	 */
	@ViewInject(R.id.tv_dui)
	TextView mTvDui;
	@ViewInject(R.id.et_num)
	private EditText mEtNum;
	/**
	 * Created anew on each successful lookup by showWindows; used by its cancel button and by the
	 * delayed close in request.
	 */
	PopupWindow mPopupWindow;
	
	/**
	 * Looks up a typed promo code; a nonzero resultCode shows the code-invalid toast rather than a
	 * popup.
	 */
	public void initData(String code) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		http.configRequestRetryCount(0);
		params.addBodyParameter("code",
				CommonUtil.encode(code));
		params.addBodyParameter("token", CommonUtil.encode(token));
		params.addBodyParameter("phone",
				CommonUtil.encode(mUserInfo.phone));
		http.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/promo/getpromocode", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException ex, String arg1) {
						CommonUtil.showToast(DuiHuanActivity.this , "网络请求失败");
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
								// peekDecorView returns null when the window has no decor yet, so
								// the keyboard is hidden only when a window token exists.
								View localView = getWindow().peekDecorView();
								if (null != localView) {
									InputMethodManager imm = (InputMethodManager) getSystemService(
											INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											localView.getWindowToken(), 0);
								}
								

								// showWindows creates mPopupWindow, so it must run before the
								// popup is shown.
								showWindows(json.getString("data"));

								  mPopupWindow.showAtLocation(mTvDui, Gravity.CENTER,
		                                0, 0);
							}

							else {
								CommonUtil.showToast(DuiHuanActivity.this , "优惠码已失效");
							}
						}
					}

				});
	}
	@Override
	public void initView() {
		ViewUtils.inject(this);
		mTvTitle.setText("优惠码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		case R.id.tv_dui:
            String number = mEtNum.getText().toString();
            // TextUtils.isEmpty only rejects null or zero-length text, so a code of spaces is
            // still sent.
            if(TextUtils.isEmpty(number)){
            	CommonUtil.showToast(this , "请输入优惠码");
            }else {
            	initData(number);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duihuan);
		setOnClick(this);
	}

	@Override
	public void setOnClick(OnClickListener listener) {
		super.setOnClick(listener);
		// mTvDui must already be injected here, which happens in initView.
		mTvDui.setOnClickListener(listener);
	}
	/**
	 * Exchanges the coupon whose id came from the lookup; on resultCode 0 it schedules the close
	 * below, and any other code shows the failure toast.
	 */
	public void request(String code_id) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		http.configRequestRetryCount(0);
		String ss = CommonUtil.encode(mUserInfo.phone);
		System.out.println(mUserInfo.phone + "--" + ss);
		params.addBodyParameter("code_id",
				CommonUtil.encode(code_id+""));
		params.addBodyParameter("token", CommonUtil.encode(token));
		params.addBodyParameter("phone",
				CommonUtil.encode(mUserInfo.phone));
		http.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/promo/code_exchange", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException ex, String arg1) {
						CommonUtil.showToast(DuiHuanActivity.this , "网络请求失败");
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
								 // The Handler posts to the thread running this callback; the
								 // popup and its animation stay visible for the 2000 ms delay.
								 Handler handler=new Handler();   
						            handler.postDelayed(new Runnable() {         
						                public void run() {       
						                	Intent intent=new Intent();
						                    // CouponActivity.onActivityResult reloads its list
						                    // only when it sees 1001.
						                    setResult(1001, intent);
						                    // The popup may already be gone through its cancel
						                    // button, so it is dismissed only while it is showing.
						                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
						                    	mPopupWindow.dismiss();
						                    }
						       			    finish();
						                }       
						            }, 2000);   
							
							}else {
								CommonUtil.showToast(DuiHuanActivity.this , "网络请求失败");
							}
						}
					}

				});
		
	}
	/**
	 * Inflates the coupon popup from a JSON string with face_value, card_name, expired_time and
	 * id, and dims the window behind it.
	 */
	@SuppressWarnings("deprecation")
    public void showWindows(String couponInfo){
        final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_share, null);
        ImageView mIvCancel =(ImageView) view.findViewById(R.id.iv_cancel);
        TextView mTvMoney = (TextView) view.findViewById(R.id.tv_money);
        final ImageView mIvGet = (ImageView) view.findViewById(R.id.iv_get);
        mIvGet.setImageResource(R.drawable.hb_normal);
        TextView mTvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView mTvDes = (TextView) view.findViewById(R.id.tv_des);
         // Declared final because the get-button listener reads id from it when tapped.
         final JSONObject obj = JSONObject.parseObject(couponInfo);
        mTvMoney.setText(obj.getString("face_value"));
        mTvDes.setText(obj.getString("card_name"));
        mTvTime.setText(obj.getString("expired_time"));
        
	            mIvCancel.setOnClickListener(new OnClickListener() {
		             @Override
			           public void onClick(View v) {
		            	 mPopupWindow.dismiss();
			           }
		       });
	       
	          
	            mIvGet.setOnClickListener(new OnClickListener() {
	           
	          @Override
		         public void onClick(View v) {
		        	  // The cast requires baoxiang_ani to be an animation drawable; the image is
		        	  // swapped from hb_normal before starting it.
		        	  mIvGet.setImageResource(R.drawable.baoxiang_ani);
		        	  AnimationDrawable drawable = (AnimationDrawable) mIvGet.getDrawable();
		        	  drawable.start();
		        	  request(obj.getString("id"));
			          }
		      });
       
        // Width is the screen width minus 100 px, and the popup is focusable.
        mPopupWindow = new PopupWindow(view, CommonUtil.getScreenWidth(this)-100, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Dimming is undone only by the dismiss listener below.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        mPopupWindow.setTouchInterceptor(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false passes every touch on to the popup's normal handling.
				return false;
			}
		});
        // On older platform versions a PopupWindow needs a background for outside touches and the
        // back key to dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //popupWindow消失屏幕变为不透明
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
           
           @Override
		    public void onDismiss() {
		                // Restores full opacity however the popup was closed.
		                WindowManager.LayoutParams params=getWindow().getAttributes();
		                    params.alpha=1f;
		                getWindow().setAttributes(params);
	                }
	             });
	}
}
