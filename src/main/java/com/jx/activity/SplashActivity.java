/*
 * Runs the launch screen: it restores the saved user and token, asks for location permission and,
 * when granted with a network, stores the first city fix in Constans and the application, and
 * requests banner data. Three seconds after start the delayed initGoTo picks the guide page for a
 * newer version code, else a banner countdown if banners arrived, else directTo. The countdown
 * runs on StaticHandler messages that only tick while the static onResume flag is true. directTo
 * opens MainActivity and, for a logged-in user with saved info, logs in again; the login observer
 * stores the refreshed session and finishes the splash.
 */
package com.jx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jx.applocation.AppApplication;
import com.jx.bean.Bannerbean;
import com.jx.bean.LoginResultBean;
import com.jx.bean.ResultBean;
import com.jx.bean.UserInfo;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.Constans;
import com.jx.utils.IsNetWork;
import com.jx.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动页面
 */
public class SplashActivity extends Activity {
    /**
     * 启动页时间
     */
    public static final int DEFAULT_SPLASH_TIME = 3000;
    /**
     * Created in onCreate before initView, which posts the delayed initGoTo on it; it also carries
     * the MSG_TIME countdown ticks, and onDestroy drops both.
     */
    private StaticHandler mHandler = null;
    private static final int MSG_TIME = 1;
    List<Bannerbean> mEvents = null;
    /**
     * Seconds left on the skip countdown: starting at 3 it shows 跳过 3, then 2, then 1 a second
     * apart, and the tick that brings it to 0 calls directTo instead of showing it.
     */
    int mTime = 3;
    private ImageView imvView2;
    private View layView2;
    private TextView tvTime;
    /**
     * Static, so shared by every instance of this activity; set in onResume and cleared in onPause
     * so the countdown holds while the screen is not in front.
     */
    static boolean onResume = false;
    /**
     * 定位相关
     */
    LocationClient mLocClient;

    /**
     * Read once in onCreate from shared preferences, together with token below; each stays null
     * when nothing is stored, and login sends both.
     */
    private UserInfo mUserInfo;
    private String token;

    private void addLocationPermissinss() {
        // Location setup runs only when the permissions are granted and a network is available;
        // otherwise no client is created and mLocClient stays null, which onDestroy checks before
        // stopping it.
        RxPermissions.getInstance(this).request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            if (IsNetWork.isNetworkAvailable(SplashActivity.this)) {
                                mLocClient = new LocationClient(
                                        SplashActivity.this);
                                mLocClient
                                        .registerLocationListener(new BDLocationListener() {
                                            @Override
                                            public void onReceiveLocation(
                                                    BDLocation location) {
                                                // A null fix or one without a city is ignored and
                                                // the client keeps scanning.
                                                if (location != null
                                                        && !TextUtils.isEmpty(location.getCity())) {
                                                    Constans.LATITUDE = location
                                                            .getLatitude();
                                                    Constans.LONGITUDE = location
                                                            .getLongitude();
                                                    Constans.CITY_NAME = location
                                                            .getCity();
                                                    String city = Constans.CITY_NAME;
                                                    Constans.PROVINCE = location
                                                            .getProvince();
                                                    // 去掉城市名的最后一个字
                                                    Constans.CITY_NAME = city
                                                            .substring(
                                                                    0,
                                                                    city
                                                                            .length() - 1);
                                                    // Example: a city of "杭州市" becomes "杭州" here and in
                                                    // Constans.CITY_NAME, while the province is stored
                                                    // as returned.
                                                    AppApplication.instance
                                                            .setCity(location.getCity().substring(0,
                                                                    city
                                                                            .length() - 1));
                                                    // Stops after the first fix with a city, so the 1000 ms
                                                    // scan repeats only until such a location arrives.
                                                    mLocClient.stop();
                                                }
                                            }
                                        });
                                // The client asks for GPS, bd09ll coordinates and an address, and
                                // rescans every 1000 ms until the listener stops it.
                                LocationClientOption option = new LocationClientOption();
                                option.setOpenGps(true);
                                option.setCoorType("bd09ll");
                                option.setScanSpan(1000);
                                option.setIsNeedAddress(true);
                                mLocClient.setLocOption(option);
                                mLocClient.start();
                            }
                        }
                    }
                });
    }

    /**
     * Holds the activity only through weak references, so queued messages do not keep it from
     * being collected; a message that arrives after either reference is cleared is dropped.
     */
    private static class StaticHandler extends Handler {

        private final WeakReference<Context> mWeakContext;
        private final WeakReference<SplashActivity> mParent;

        public StaticHandler(Context context, SplashActivity parent) {
            mWeakContext = new WeakReference<Context>(context);
            mParent = new WeakReference<SplashActivity>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mWeakContext.get();
            SplashActivity activity = mParent.get();
            if (context == null || activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TIME:
                    // While paused the tick is re-posted a second later without decrementing, so
                    // the countdown resumes where it stopped.
                    if (onResume) {
                        activity.mTime--;
                        if (activity.mTime > 0) {
                            activity.setText();
                        } else {
                            activity.directTo();
                        }
                    } else {
                        sendEmptyMessageDelayed(MSG_TIME, 1000L);
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);

        }

    }

    /**
     * 跳转至登录或个人中心
     */
    final void directTo() {
        // login_state is written true by the login observer; when it is set, whether user info was
        // loaded decides both the fourth openActicity argument and whether a background login
        // follows.
        Boolean loginState = SharedPreferencesUtil.getInstance().getBoolean(
                "login_state", false);
        if (loginState) {
            CommonUtil.openActicity(this, MainActivity.class, null, mUserInfo == null);
            if (mUserInfo != null) {
                login();
            }
        } else {
            CommonUtil.openActicity(this, MainActivity.class, null, true);
        }
    }

    /**
     * 跳转至向导页或广告页
     */
    final void initGoTo() {
        // The stored version code defaults to 0, so on a first install any positive version code
        // leads to the guide page; this method does not write the stored value.
        int nowVersion = CommonUtil.getVersionCode(this);
        int oldVersion = SharedPreferencesUtil.getInstance().getInt(
                "is_fast_app_version_code", 0);
        if (nowVersion > oldVersion) {
            CommonUtil.openActicity(this, GuidePageActivity.class, null, true);
        } else {
            // mEvents is filled only if the banner request succeeded before the three-second delay
            // ran out; otherwise the app goes straight to directTo.
            if (mEvents != null && mEvents.size() > 0) {
                showSplash();
            } else {
                directTo();
            }
        }
    }

    /**
     * 加载所有控件
     */
    final void loadData() {
        // Only the first banner is used; bannnerServer calls this only with a non-empty mEvents.
        TextView tvSplash = (TextView) findViewById(R.id.tv_splash);
        tvSplash.getPaint().setFakeBoldText(true);// 加粗
        if (!TextUtils.isEmpty(mEvents.get(0).picurl)) {
            Glide.with(SplashActivity.this).load(mEvents.get(0).picurl)
                    .into(imvView2);
        }
        if (!TextUtils.isEmpty(mEvents.get(0).link)) {
            // A link of five characters or fewer leaves the image unclickable.
            if (mEvents.get(0).link.length() > 5) {
                imvView2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // 打开详情界面
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mEvents.get(0).link);
                        CommonUtil.openActicity(SplashActivity.this,
                                LoadUrlAct.class, bundle);
                    }
                });
                Glide.with(SplashActivity.this).load(mEvents.get(0).picurl)
                        .into(imvView2);
            }
        }
        // Tapping the countdown text skips straight to directTo.
        tvTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                directTo();
            }
        });
    }

    /**
     * 刷新广告页跳过时间
     */
    final void setText() {
        tvTime.setText("跳过 " + mTime);
        // Each call schedules the next tick, and handleMessage calls setText again while time
        // remains, which keeps the countdown going.
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000L);// 继续执行
    }

    /**
     * 显示
     */
    private void showSplash() {
        layView2.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        setText();
    }

    /**
     * 获取广告信息
     */
    public void getListTask() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The banner query sends a fixed city rather than the located one.
        map.put("city", CommonUtil.encode("杭州"));
        map.put("client", CommonUtil.encode("6"));
        // The request runs on the IO scheduler and delivers to bannnerServer on the main thread;
        // the subscription is kept so onDestroy can cancel it.
        subscription = new HttpUtils()
                .getPost("", false, this).bannner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannnerServer);
    }

    public void initView() {
        imvView2 = (ImageView) findViewById(R.id.imv_splash_1);
        tvTime = (TextView) findViewById(R.id.tv_splash_time);
        layView2 = (View) findViewById(R.id.view_splash2);

        // The route decision waits DEFAULT_SPLASH_TIME while the banner request runs alongside it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initGoTo();
            }
        }, DEFAULT_SPLASH_TIME);

        getListTask();

    }

    /**
     * 获取Bannner
     */
    Observer<ResultBean<List<Bannerbean>>> bannnerServer = new HttpUtils.RxObserver<ResultBean<List<Bannerbean>>>() {

        @Override
        public void onSuccess(ResultBean<List<Bannerbean>> resultBean) {

            // A nonzero result code or an empty list leaves the splash without banners.
            if (resultBean.resultCode == 0) {
                mEvents = resultBean.data;
                if (mEvents != null && mEvents.size() > 0) {
                    loadData();
                }
            }
        }

    };

    /**
     * Sends the saved phone and token with fixed user-type and phone-type codes, and observer
     * handles the answer; directTo calls this only when mUserInfo is set.
     */
    public void login() {
        HttpUtils httpUtils;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", CommonUtil.encode(mUserInfo.phone));
        map.put("usertype", CommonUtil.encode("1"));
        map.put("phone_type", CommonUtil.encode("1"));
        map.put("token", CommonUtil.encode(token));
        httpUtils = new HttpUtils();
        subscription = httpUtils.getPost("正在登录...", false, this).login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        // Must exist before initView, which posts the delayed route on it.
        mHandler = new StaticHandler(this, this);
        //从sharepreference中获取用户信息
        String userInfoJson = SharedPreferencesUtil.getInstance().getString(
                "user_info", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(userInfoJson,
                    UserInfo.class);
        }
        //从sharepreference中获取token
        String tokenJson = SharedPreferencesUtil.getInstance().getString(
                "token", "");
        if (!TextUtils.isEmpty(tokenJson)) {
            token = tokenJson;
        }
        addLocationPermissinss();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        onResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Passing null removes every pending message and runnable, including the delayed initGoTo
        // and any countdown tick.
        mHandler.removeCallbacksAndMessages(null);
    }

    private Subscription subscription;

    Observer<ResultBean<LoginResultBean>> observer = new HttpUtils.RxObserver<ResultBean<LoginResultBean>>() {
        // A failed login opens MainActivity afresh, in place of the one directTo opened, and
        // closes the splash.
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            startActivity(new Intent(SplashActivity.this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            SplashActivity.this.finish();
        }

        @Override
        public void onSuccess(ResultBean<LoginResultBean> resultBean) {
            // A null response changes nothing and leaves the splash open.
            if (resultBean != null) {
                if (resultBean.resultCode == 0) {
                    // A success without data is treated as a lost session and clears the saved
                    // login data.
                    if (resultBean.data == null) {
                        ContextTools.clearLoginData();
                    } else {
                        String token = resultBean.data.token;
                        SharedPreferencesUtil.getInstance().putString(
                                "token", token);
                        Gson gson = new Gson();
                        String userInfo = gson
                                .toJson(resultBean.data.userInfo);
                        SharedPreferencesUtil.getInstance()
                                .putString(
                                        "user_info",
                                        userInfo);
                        SharedPreferencesUtil.getInstance()
                                .putBoolean("login_state", true);
                    }
                } else {
                    // A rejected login clears the saved data and reopens MainActivity with
                    // CLEAR_TOP.
                    ContextTools.clearLoginData();
                    startActivity(new Intent(SplashActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }
                // Any non-null response closes the splash.
                SplashActivity.this.finish();
            }
        }

    };

}
