/*
 * Runs the phone-number login screen. It registers itself as the activity's click listener and
 * watches the phone field. It sends SMS-code, voice-code and code-login requests through HttpUtils
 * with RxJava, and handles the results on the main thread. A successful code request starts a
 * 60-second countdown that keeps both code buttons disabled. A successful login stores the token,
 * user info and login flag in SharedPreferencesUtil, then picks the next screen from the intent's
 * "key" extra.
 */
package com.jx.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MyCoachActivity;
import com.jx.activity.MyReservationActivity;
import com.jx.activity.SaleActivity;
import com.jx.activity.UserinfoActivity;
import com.jx.bean.LoginResultBean;
import com.jx.bean.ResultBean;
import com.jx.bean.UserInfo;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginController implements View.OnClickListener {
    /**
     * Every view access goes through this activity's getters, so the controller only works while
     * that activity is alive.
     */
    LoginActivity mActivity;
    /**
     * Each request method overwrites this field, so it refers only to the most recently started
     * request.
     */
    public Subscription subscription;
    /**
     * With the 1000 ms interval passed in btnCode, the label counts down one second per tick for
     * about a minute.
     */
    private static long MILLIS_IN_FUTURE = 60*1000;
    /**
     * Replaced by a new timer on every btnCode call.
     */
    private MyCountDownTimer mc;
    /**
     * Needs the activity's views to exist already, because the phone field's getter is called here
     * to attach the watcher.
     */
    public LoginController(LoginActivity mActivity){
        this.mActivity=mActivity;
        this.mActivity.setOnClick(this);
        this.mActivity.getmEtPhome().addTextChangedListener(watcher);
    }

    /**
     * Written by onTextChanged and read by afterTextChanged, which depends on onTextChanged
     * running first for each edit.
     */
    CharSequence temp ;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Only the length is checked here, as a visual hint. The real number check is
            // CommonUtil.isMobileNO in the request methods.
            if(temp.length()==11){
                mActivity.getmTvCode().setTextColor(mActivity.getResources().getColor(R.color.app_main_color));
            }else{
                mActivity.getmTvCode().setTextColor(mActivity.getResources().getColor(R.color.text_color));
            }
        }
    };

    /**
     * 开始获取验证码倒计时
     * */
    public void btnCode(){
         // Each call builds and starts a fresh timer from the full 60 seconds.
         mc = new MyCountDownTimer(MILLIS_IN_FUTURE, 1000);
        mc.start();
    }

    /**
     * A non-static inner class, so its callbacks can reach mActivity directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is the remaining milliseconds divided by 1000 with integer division, so
            // 45300 ms shows "45S".
            mActivity.getmTvCode().setTextColor(mActivity.getResources().getColor(R.color.btn_hint));
            mActivity.getmTvCode().setEnabled(false);
            mActivity.getTvVoivceVerificationCode().setEnabled(false);
            mActivity.getmTvCode().setText(millisUntilFinished/1000+"S");
        }

        @Override
        public void onFinish() {
            // Restores both buttons and shows the retry text in the normal color, undoing the
            // greyed state set on each tick.
            mActivity.getmTvCode().setEnabled(true);
            mActivity.getTvVoivceVerificationCode().setEnabled(true);
            mActivity.getmTvCode().setText("重新获取");
            mActivity.getmTvCode().setTextColor(mActivity.getResources().getColor(R.color.text_color));
        }
    }
    /**
     * 获取验证码
     * */
    public void requestCodesend(String number){
        if(CommonUtil.isMobileNO(number)){
            // Both code buttons are disabled before the request is sent, so repeated taps cannot
            // fire duplicate requests. A failed request or onFinish of the countdown re-enables
            // them.
            mActivity.getmTvCode().setEnabled(false);
            mActivity.getTvVoivceVerificationCode().setEnabled(false);
            getVerificationCode(number);
        }else{
            mActivity.showToast("请输入正确的手机号码");
        }
    }

    /**
     * 语音验证码
     * */
    public void requestCodesend2(String number){
        // Same phone check and button lockout as requestCodesend, but it calls the voice-code
        // endpoint.
        if(CommonUtil.isMobileNO(number)){
            mActivity.getmTvCode().setEnabled(false);
            mActivity.getTvVoivceVerificationCode().setEnabled(false);
            getVoiceVerificationCode(number);
        }else{
            mActivity.showToast("请输入正确的手机号码");
        }
    }

    /**
     * 短信登录
     * */
    public void loginsend(String number,String code){
        // A request is sent only when the number passes isMobileNO and the code is non-empty. Each
        // failure shows its own toast.
        if(CommonUtil.isMobileNO(number)){
            if (!TextUtils.isEmpty(code)){
                login(number,code);
            }else{
                mActivity.showToast("短信验证码不能为空");
            }

        }else{
            mActivity.showToast("请输入正确的手机号码");
        }
    }


    @Override
    public void onClick(View v) {
        // Both fields are read on every click, whichever view was tapped, so the cases below share
        // the same values.
        String phone=mActivity.getmEtPhome().getText().toString();//获取手机号
        String code=mActivity.getmEtCode().getText().toString();//获取短信验证码
        switch (v.getId()){
            case R.id.layLeftBack://返回键
                // Hides the soft keyboard for the focused window before the activity finishes.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                mActivity.finish();
                break;
            case R.id.tvCode://获取短信验证码
                requestCodesend(phone);
                break;
            case R.id.tvLogin://短信快捷登录
                loginsend(phone,code);
                break;
            case R.id.tvVoivceVerificationCode://语音验证码
                requestCodesend2(phone);
                break;
            default:
                break;
        }
    }

    /**
     * Both SMS and voice code requests share this observer. The server message is always shown,
     * but the countdown starts only when resultCode is 0; otherwise both code buttons are enabled
     * again.
     */
    Observer<ResultBean> getVerificationCodeObserver = new HttpUtils.RxObserver<ResultBean>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mActivity.getmTvCode().setEnabled(true);
            mActivity.getTvVoivceVerificationCode().setEnabled(true);
        }

        @Override
        public void onSuccess(ResultBean t) {
            mActivity.showToast(t.resultInfo);
            if (t.resultCode == 0) {
                btnCode();
            } else {
                mActivity.getmTvCode().setEnabled(true);
                mActivity.getTvVoivceVerificationCode().setEnabled(true);
            }
        }
    };
    /**
     * 获取验证码
     * */
    public void getVerificationCode(String number){

        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Every parameter value goes through CommonUtil.encode. client and module are fixed at
        // "1".
        paramMap.put("phone",CommonUtil.encode(number));
        paramMap.put("client",CommonUtil.encode("1"));
        paramMap.put("module",CommonUtil.encode("1"));
        // Unlike login, this passes an empty message and false to getPost. The work runs on the io
        // scheduler and results arrive on the main thread, so the observer can update views.
        subscription = new HttpUtils().getPost("", false,mActivity).getVerificationCode(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getVerificationCodeObserver);
    }

    /**
     * 语音验证码
     * */
    public void getVoiceVerificationCode(String number){

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("phone",CommonUtil.encode(number));
        // The voice request sends phone and client only, with no module parameter.
        paramMap.put("client",CommonUtil.encode("1"));
        subscription = new HttpUtils().getPost("", false,mActivity).getVoiceVerificationCode(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getVerificationCodeObserver);
    }



    /**
     * onError only delegates to the base observer, because login changes no button state that
     * would need restoring.
     */
    Observer<ResultBean<LoginResultBean>> loginObserver = new HttpUtils.RxObserver<ResultBean<LoginResultBean>>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onSuccess(ResultBean<LoginResultBean> t) {
            // A null result is ignored, and the login screen stays as it is.
            if (t == null) return;
            if (t.resultCode == 0) {
                try {
                    // If resultCode is 0 but data is null, nothing is stored and no screen is
                    // opened.
                    if (t.data != null) {
                        String token = t.data.token;
                        // The token, the user_info JSON and login_state are all written before any
                        // navigation, so the next screen can already read them.
                        SharedPreferencesUtil.getInstance().putString("token", token);
                        Gson gson = new Gson();
                        String json = gson.toJson(t.data.userInfo);
                        SharedPreferencesUtil.getInstance().putString("user_info", json);
                        SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
                        ContextTools.changeSubjectStatus();
                        // The intent's key selects the destination, and a missing or unknown key
                        // just finishes. For example, "myCoach" parses the stored JSON back into
                        // UserInfo. It opens MyCoachActivity only when coachId is non-empty;
                        // otherwise it shows a toast and finishes.
                        String key = mActivity.getIntent().getStringExtra("key");
                        if ("my_reservation".equals(key)) {
                            CommonUtil.openActicity(mActivity, MyReservationActivity.class, null, true);
                        } else if ("myCoach".equals(key)) {
                            UserInfo userinfo = gson.fromJson(json, UserInfo.class);
                            if (userinfo != null && !TextUtils.isEmpty(userinfo.coachId)) {
                                CommonUtil.openActicity(mActivity, MyCoachActivity.class, null, true);
                            } else {
                                mActivity.showToast("您还没有教练");
                                mActivity.finish();
                            }
                        } else if ("myEvent".equals(key)) {
                            Bundle bundle = new Bundle();
                            // The page URL is built from HttpUtils.dynamicBaseUrlForH5 plus a
                            // relative path, and LoadUrlAct receives it under "url".
                            bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=myTicket");
                            CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle, true);
                        } else if ("myOrder".equals(key)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=myOrderList");
                            // In this branch the activity is finished before openActicity is
                            // called with it.
                            mActivity.finish();
                            CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle, true);
                        } else if ("info".equals(key)) {
                            CommonUtil.openActicity(mActivity, UserinfoActivity.class, null, true);
                        }else if ("wap".equals(key)) {
                            // The "wap" key sets the shared Constans.WAP_ISLOGIN flag and closes
                            // this screen without opening another.
                            Constans.WAP_ISLOGIN=true;
                            mActivity.finish();
                        }else if("jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao".equals(key)){
                            Constans.WAP_ISLOGIN=true;
                            Bundle bundle = new Bundle();
                            bundle.putString("url",HttpUtils.dynamicBaseUrlForH5()+"jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao");
                            bundle.putString("tag", "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao");
                            CommonUtil.openActicity(mActivity, LoadUrlAct.class,bundle,true);
                        } else if("SaleActivity".equals(key)){
                            CommonUtil.openActicity(mActivity, SaleActivity.class,null,true);
                        }else {
                            mActivity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero resultCode shows the server's resultInfo and leaves both fields as
                // they are for another try.
                mActivity.showToast(t.resultInfo);
            }
        }
    };
    /**
     * 短信登录
     * */
    public void login(String number, String code){
        // usertype and phone_type are fixed at "1", and each value is passed through
        // CommonUtil.encode like the code requests.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("phone",CommonUtil.encode(number));
        paramMap.put("usertype",CommonUtil.encode("1"));
        paramMap.put("phone_type",CommonUtil.encode("1"));
        paramMap.put("verify_code",CommonUtil.encode(code));
        // Unlike the code requests, this passes the "正在登录..." message and true to getPost.
        subscription = new HttpUtils().getPost("正在登录...", true, mActivity).login(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginObserver);
    }


}
