/*
 * Shows the screen after an order is paid or submitted, where the user can optionally add
 * insurance details (a name and an ID card number) and a pickup time and address. initView reads
 * the order number and display flags from the launching Intent. onClick routes taps to panel
 * toggling, the street picker, a time popup or submission, and complete() posts the filled fields
 * to the server. The order number read in initView is passed as "id" on every path that opens
 * OrderDetailActivity: the back key, a skipped submission and a successful one.
 */
package com.jx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.bena.LocationBean;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.widget.WindowsTimeUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 成功界面
 */
public class PayOkActivity extends BaseActivity implements View.OnClickListener {
    //订单编号//点击返回时跳服务订单详情所需
    String order_id;
    /**
     * Header that opens and closes the insurance panel mRelSoafe through isGone(1); it is hidden
     * together with that panel when is_safe is 0.
     */
    @ViewInject(R.id.tv_control)
    private TextView mTvControl;
    @ViewInject(R.id.tv_control_sub)
    private TextView mTvControlSub;
    /**
     * Passed to the WindowsTimeUtil popup opened from onClick; its text is sent as
     * appointment_time.
     */
    @ViewInject(R.id.tv_time)
    private TextView mTvTime;
    /**
     * Its text is replaced by the street picker's result and sent as pick_addr.
     */
    @ViewInject(R.id.tv_address)
    private TextView mTvAddress;
    @ViewInject(R.id.rel_subscribe)
    private LinearLayout mRelSubscribe;
    @ViewInject(R.id.et_name)
    private EditText mEtName;
    /**
     * Holds the ID card number: isCard checks its text and complete() sends it as identity_card.
     */
    @ViewInject(R.id.et_identifier)
    private EditText mEtPhone;
    @ViewInject(R.id.rel_safe)
    private LinearLayout mRelSoafe;
    @ViewInject(R.id.tv_complete)
    private TextView mTvComplete;
    /**
     * Set only when the street picker returns a location; only its name reaches the screen.
     */
    private LocationBean mLocationBean;
    @ViewInject(R.id.view_ok_1)
    private View mView;
    @ViewInject(R.id.tv_returnMoney_title)
    private TextView mTvIsPay;
    /**
     * setOnClick reads the injected view fields, so it depends on initView having already run
     * ViewUtils.inject; until then those fields are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_success);
        setOnClick(this);
    }

    /**
     * One listener is registered on all seven clickable views so that onClick can dispatch by view
     * id.
     */
    @Override
    public void setOnClick(View.OnClickListener listener) {
        super.setOnClick(listener);
        mTvControl.setOnClickListener(listener);
        mTvControlSub.setOnClickListener(listener);
        mTvAddress.setOnClickListener(listener);
        mTvTime.setOnClickListener(listener);
        mRelSubscribe.setOnClickListener(listener);
        mRelSoafe.setOnClickListener(listener);
        mTvComplete.setOnClickListener(listener);
    }

    @Override
    public void initView() {
        // Must come first: every @ViewInject field stays null until this call fills it from the
        // layout set in onCreate.
        ViewUtils.inject(this);
        mRelSubscribe.setFocusable(true);
        Intent intent = getIntent();
        if (intent != null) {
            order_id = intent.getStringExtra("order_no");
            // A missing is_safe extra defaults to 0, so the insurance panel, its header and mView
            // are hidden unless the caller passes a nonzero value.
            if (intent.getIntExtra("is_safe", 0) == 0) {
                mRelSoafe.setVisibility(View.GONE);
                mTvControl.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
            }
            if(!intent.getBooleanExtra("is_pay",true)){//为false时显示提交成功
                mTvIsPay.setText("提交成功");
            }else{
                mTvIsPay.setText("支付成功");//默认为true
            }
        }

    }

    /**
     * Handles the street picker started with request code 1. Only resultCode 1001 with data is
     * used, and its "loa" extra is parsed as a JSON LocationBean; any other result leaves the
     * address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1001 && data != null) {
            //用户重新指定的位置
            mLocationBean = JSONObject.parseObject(data.getStringExtra("loa"), LocationBean.class);
            mTvAddress.setText(mLocationBean.name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_control_sub:
                isGone(2);
                break;
            case R.id.tv_control:
                isGone(1);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(this, StreetActivity.class);
                intent.putExtra("tag", "pay");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_time://时间选择
                // Closes any open soft keyboard before the time popup is shown at the bottom of
                // the window. peekDecorView returns null when the window has no decor yet, hence
                // the check.
                View decorView = getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                WindowsTimeUtil timeUtil = new WindowsTimeUtil();
                timeUtil.WindowsTimeUtil(this, mTvTime).showAtLocation(mTvAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // The checks run in order. Name and ID must be both filled or both empty. If all four
            // fields are empty, no request is sent and the detail page opens directly. A filled ID
            // must pass isCard. Anything else goes to complete(). For example, name "A" with an
            // empty ID shows the first toast, while an empty name and ID with a chosen time still
            // submit.
            case R.id.tv_complete:
                Bundle b = new Bundle();
                b.putString("id", order_id);
                b.putBoolean("tag",true);
                String name = mEtName.getText().toString();
                String phone=mEtPhone.getText().toString();
                String time=mTvTime.getText().toString();
                String address=mTvAddress.getText().toString();
                if((!TextUtils.isEmpty(name)&&TextUtils.isEmpty(phone))||(TextUtils.isEmpty(name)&&!TextUtils.isEmpty(phone))){
                    CommonUtil.showToast(this,"保险的用户名和身份证号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(name)&&TextUtils.isEmpty(phone)&&TextUtils.isEmpty(time)&&TextUtils.isEmpty(address)){
                    CommonUtil.openActicity(this, OrderDetailActivity.class, b);
                    return;
                }
                if(!TextUtils.isEmpty(phone)){
                    if(isCard(phone)){
                        complete();
                    }else{
                        CommonUtil.showToast(this,"请输入正确的身份证号");
                        return;
                    }
                }else{
                    complete();
                }
                break;
        }
    }

    //完善信息接口调用
    public void complete() {
        // All nine body keys are added on every call, including fields the user left empty.
        HttpUtils utils = new HttpUtils();
        RequestParams param = new RequestParams();
        // With a retry count of 0, a failed request is tried once and goes straight to onFailure.
        utils.configRequestRetryCount(0);
        param.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
        param.addBodyParameter("token", CommonUtil.encode(token));
        param.addBodyParameter("name", CommonUtil.encode(mEtName.getText().toString()));
        param.addBodyParameter("identity_card", CommonUtil.encode(mEtPhone.getText().toString()));
        param.addBodyParameter("appointment_time", CommonUtil.encode(mTvTime.getText().toString()));
        param.addBodyParameter("pick_addr", CommonUtil.encode(mTvAddress.getText().toString()));
        // The coordinates come from the shared Constans values, not from mLocationBean.
        param.addBodyParameter("longitude_", CommonUtil.encode(Constans.LONGITUDE + ""));
        param.addBodyParameter("latitude_", CommonUtil.encode(Constans.LATITUDE + ""));//经纬度
        param.addBodyParameter("order_no", CommonUtil.encode(order_id));
        utils.send(HttpRequest.HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/ordersupinfo", param, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                CommonUtil.showToast(PayOkActivity.this, "网络请求失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String JsonInfo = CommonUtil.fromtoJson(responseInfo.result);
                // When fromtoJson returns null, the response is dropped: no toast and no
                // navigation.
                if (JsonInfo != null) {
                    JSONObject jsobj = JSON.parseObject(JsonInfo, JSONObject.class);
                    int resultCode = jsobj.getInteger("resultCode");
                    String resultInfo = jsobj.getString("resultInfo");
                    // A resultCode of 0 leads to the order detail page; any other code shows the
                    // server's resultInfo and keeps the user here to edit the input.
                    if (resultCode == 0) {
                        Bundle b = new Bundle();
                        b.putString("id", order_id);
                        CommonUtil.openActicity(PayOkActivity.this, OrderDetailActivity.class, b, true);
                    } else {
                        CommonUtil.showToast(PayOkActivity.this, resultInfo);
                    }
                }
            }
        });
    }

    /**
     * Accepts exactly 15 or 18 characters, 14 or 17 digits followed by one digit or ASCII letter,
     * because matches() must cover the whole string. For example, 17 digits plus "X" pass, while
     * 16 digits fail both branches. Only the format is checked.
     */
    public boolean isCard(String IDStr) {
        Matcher m = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])").matcher(IDStr);
        return m.matches();
    }

    /**
     * Toggles the insurance panel when i is 1 and the subscribe panel for any other value. It
     * flips visibility and swaps the header's icons: arrow_o and arrow_up while open, arrow and
     * arrow_down while closed.
     */
    public void isGone(int i) {
        if (i == 1) {
            if (mRelSoafe.getVisibility() == View.GONE) {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_o);
                Drawable drawable1 = getResources().getDrawable(R.drawable.arrow_up);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvControl.setCompoundDrawables(drawable, null, drawable1, null);
                mRelSoafe.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                Drawable drawable1 = getResources().getDrawable(R.drawable.arrow_down);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvControl.setCompoundDrawables(drawable, null, drawable1, null);
                mRelSoafe.setVisibility(View.GONE);
            }
        } else {
            if (mRelSubscribe.getVisibility() == View.GONE) {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_o);
                Drawable drawable1 = getResources().getDrawable(R.drawable.arrow_up);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvControlSub.setCompoundDrawables(drawable, null, drawable1, null);
                mRelSubscribe.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                Drawable drawable1 = getResources().getDrawable(R.drawable.arrow_down);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvControlSub.setCompoundDrawables(drawable, null, drawable1, null);
                mRelSubscribe.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first back press opens the order detail page and returns true, so the default back
     * handling is skipped; repeated back events and all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bundle b = new Bundle();
            b.putString("id", order_id);
            b.putBoolean("tag",true);
            CommonUtil.openActicity(this, OrderDetailActivity.class, b);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
