/*
 * Hosts the app's main screen, a four-tab bottom bar whose radio buttons drive a FragmentTabHost,
 * and starts the location and storage permission requests when created. When storage access is
 * granted it runs a version check and uploads crash files. When location access is granted and a
 * network is up, a Baidu location client stores the position and city in shared constants and on
 * the application. It then refreshes the first tab and fires two requests: one may show a "city
 * not opened" popup, the other a banner popup. Both popups dim the window while shown, and a back
 * press must be repeated within three seconds to exit.
 */
package com.jx.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jx.R;
import com.jx.applocation.AppApplication;
import com.jx.applocation.AppManager;
import com.jx.bean.Bannerbean;
import com.jx.bean.ResultBean;
import com.jx.fragment.FindFragment;
import com.jx.fragment.FirstFragment;
import com.jx.fragment.SettingFragment;
import com.jx.fragment.TrainFragment;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.Constans;
import com.jx.utils.IsNetWork;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.utils.UpdateMeagerUtil;
import com.jx.utils.UploadCrashFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
    /**
     * 定义Fragment数组
     */
    private final Class fragments[] = {FirstFragment.class, TrainFragment.class, FindFragment.class, SettingFragment.class};
    /**
     * 底部栏
     */
    FragmentTabHost mTabHost;
    /**
     * Checking one of its buttons runs the listener set in initView, which switches the tab and
     * the status bar tint, so setTabHostCurrentTab changes tabs only through this group.
     */
    RadioGroup mTabRg;

    /**
     * The banner popup is rebuilt on every openBanner call; the city popup is built once and then
     * reused.
     */
    PopupWindow mIsOpenBanner, mIsOpenCity;
    /**
     * True only during the three seconds after a first back release; a second release inside that
     * window exits the app.
     */
    boolean mExitFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            // Restores the tab tag saved in onSaveInstanceState; tags are the index strings "0" to
            // "3" set in initView.
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tag, such as "2", which onCreate passes back to setCurrentTabByTag.
        outState.putString("tab", mTabHost.getCurrentTabTag());
    }

    @Override
    public void onDestroy() {
        // The client is created only after location permission is granted and a network is
        // available, so it can still be null here.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Defaults to true so a back release counts as handled; every other key event, including
        // the back press itself, goes to the superclass.
        boolean regionEvent = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Because the release is never passed to super, the default back handling does not
            // run, and this branch is the only way back exits.
            if (mExitFlag) {
                AppManager.getAppManager().appExit(MainActivity.this);
            } else {
                showToast("再次点击退出");
                mExitFlag = true;
                // Clears the flag after 3000 ms, for example: a release at 0 s shows the toast,
                // one at 2 s exits, but one at 4 s only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mExitFlag = false;
                    }
                }, 3000);
            }
        } else {
            regionEvent = super.dispatchKeyEvent(event);
        }
        return regionEvent;
    }

    @Override
    public void initView() {
        // FragmentTabHost needs the platform tabhost id, and setup ties it to the fragment manager
        // and the realtabcontent container before any tab is added.
        mTabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = fragments.length;
        for (int i = 0; i < count; i++) {
            // Each tab's tag and indicator are its index as a string; other methods look fragments
            // up by tags "0" and "1", so the order of the fragments array must keep FirstFragment
            // first and TrainFragment second.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "").setIndicator(i + "");
            mTabHost.addTab(tabSpec, fragments[i], null);
        }
        mTabRg = (RadioGroup) this.findViewById(R.id.rgp_main);
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_rb_1:
                        // The first three tabs share the green tint; only the fourth switches the
                        // status bar to the dark colour.
                        setStatusBarTintResource(R.color.green_start); //通知栏所需颜色
                        mTabHost.setCurrentTab(0);
                        break;
                    case R.id.tab_rb_2:
                        setStatusBarTintResource(R.color.green_start); //通知栏所需颜色
                        mTabHost.setCurrentTab(1);
                        break;
                    case R.id.tab_rb_3:
                        setStatusBarTintResource(R.color.green_start); //通知栏所需颜色
                        mTabHost.setCurrentTab(2);
                        break;
                    case R.id.tab_rb_4:
                        setStatusBarTintResource(R.color.black_333); //通知栏所需颜色
                        mTabHost.setCurrentTab(3);
                        break;
                    default:
                        break;
                }
            }
        });
        // Opens on the first tab unless onCreate later restores a saved tag.
        mTabHost.setCurrentTab(0);

    }

    /**
     * 申请存储和定位权限
     */
    private void initData() {
        // Both requests are issued one after the other; each subscription reacts to its own result
        // independently.
        addStoragePermissinss();
        addLocationPermissinss();
    }

    /**
     * Notifications:申请权限
     */
    private void addLocationPermissinss() {
        // RxPermissions emits one combined Boolean, true only when both location permissions are
        // granted.
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The network is checked once, when the result arrives; without a
                            // network only a toast is shown and no location is requested.
                            if (IsNetWork.isNetworkAvailable(MainActivity.this)) {
                                mLocClient = new LocationClient(MainActivity.this);
                                mLocClient.registerLocationListener(new BDLocationListener() {
                                    @Override
                                    public void onReceiveLocation(BDLocation location) {
                                        // Fixes without a city name are ignored, so the client
                                        // keeps locating until one carries a city.
                                        if (location != null && !TextUtils.isEmpty(location.getCity())) {
                                            Constans.LATITUDE = location.getLatitude();
                                            Constans.LONGITUDE = location.getLongitude();
                                            Constans.CITY_NAME = location.getCity();
                                            String city = Constans.CITY_NAME;
                                            Constans.PROVINCE = location.getProvince();
                                            // Drops the city name's last character, so a
                                            // three-character name keeps its first two; the
                                            // application copy below is trimmed the same way.
                                            Constans.CITY_NAME = city.substring(0, city.length() - 1);
                                            AppApplication.instance.setCity(location.getCity().substring(0, city.length() - 1));
                                            // Stopping after the first usable fix makes the
                                            // refresh, the city check and the banner request below
                                            // happen once for each start of the client.
                                            mLocClient.stop();
                                            //通知刷新界面
                                            Fragment fragments = getSupportFragmentManager().findFragmentByTag("0");
                                            if (fragments != null) {
                                                FirstFragment firstFragment = (FirstFragment) fragments;
                                                firstFragment.notifyView();
                                            }
                                            // Both requests run after the trimmed city is set on
                                            // the application, because each sends that city to the
                                            // server.
                                            isOpenCity();
                                            isBannare();
                                        }
                                    }
                                });
                                LocationClientOption option = new LocationClientOption();
                                option.setOpenGps(true);// 打开gps
                                option.setCoorType("bd09ll"); // 设置坐标类型
                                // Requests a new fix every 1000 ms until the listener stops the
                                // client.
                                option.setScanSpan(1000);
                                option.setIsNeedAddress(true);
                                mLocClient.setLocOption(option);
                                mLocClient.start();
                            } else {
                                showToast("无网络");
                            }
                        } else {
                            showToast("授权失败,您可以在应用管理里重新开启");
                        }
                    }
                });
    }

    /**
     * Notifications:申请权限
     */
    private void addStoragePermissinss() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Runs only when both storage permissions are granted; a denial does
                            // nothing and shows no message.
                            new UpdateMeagerUtil(MainActivity.this).checkNewVersion(false);
                            //上传log
                            UploadCrashFileUtils.uploadAllCrashFile();
                        }
                    }
                });

    }

    /**
     * 横幅广告
     */
    public void openBanner(final Bannerbean bannerbean) {
        View mMenuView = LayoutInflater.from(this).inflate(R.layout.item_open_banner, null);
        // Uses four fifths of the screen width, divided first: a 1080-pixel screen gives 1080 / 5
        // * 4 = 864.
        int width = CommonUtil.getScreenWidth(this) / 5 * 4;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        mIsOpenBanner = new PopupWindow(mMenuView, width, height, true);
        ImageView close = (ImageView) mMenuView.findViewById(R.id.iv_open_close);
        ImageView openBanner = (ImageView) mMenuView.findViewById(R.id.iv_open_banner);
        // The popup is shown only once the image finishes loading, so if the load fails it never
        // appears.
        ImageLoader.getInstance().displayImage(bannerbean.picurl, openBanner, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the window behind the popup; the dismiss listener below sets alpha back to
                // 1.
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                mIsOpenBanner.showAtLocation(mTabRg, Gravity.CENTER, 0, 0);
                // Stores the shown banner's link, which bannnerAdvert compares against so the same
                // banner is not shown again.
                SharedPreferencesUtil.getInstance().putString(Constans.KEY_MAINACTIVITY_EVENT, bannerbean.link);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsOpenBanner.dismiss();
            }
        });
        openBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty links and the placeholder "#" only close the popup; any other link opens
                // LoadUrlAct with the banner name as tag.
                if (!TextUtils.isEmpty(bannerbean.link) && !"#".equals(bannerbean.link)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("tag", bannerbean.name);
                    mBundle.putString("url", bannerbean.link);
                    CommonUtil.openActicity(MainActivity.this, LoadUrlAct.class, mBundle);
                }
                mIsOpenBanner.dismiss();

            }
        });
        mIsOpenBanner.setTouchable(true);
        mIsOpenBanner.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        mIsOpenBanner.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background lets touches outside this focusable popup dismiss it.
        mIsOpenBanner.setBackgroundDrawable(new BitmapDrawable());
        mIsOpenBanner.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * PopupWindow当前城市未开通
     */
    public void openCity() {
        // The view and click listeners are created only on the first call; later calls reuse the
        // same popup.
        if (mIsOpenCity == null) {
            View mMenuView = LayoutInflater.from(this).inflate(R.layout.item_open_city, null);
            // Uses two thirds of the screen width, divided first: 1080 / 3 * 2 = 720.
            int width = CommonUtil.getScreenWidth(this) / 3 * 2;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            mIsOpenCity = new PopupWindow(mMenuView, width, height, true);
            TextView tv_open_city = (TextView) mMenuView.findViewById(R.id.tv_open_city);
            ImageView iv_open_close = (ImageView) mMenuView.findViewById(R.id.iv_open_close);
            tv_open_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsOpenCity.dismiss();
                    // The chosen city comes back through onActivityResult with
                    // REQUEST_CODE_OPEN_CITY.
                    startActivityForResult(new Intent(MainActivity.this, CityActivity.class), Constans.REQUEST_CODE_OPEN_CITY);
                }
            });

            iv_open_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsOpenCity.dismiss();
                }
            });
        }
        mIsOpenCity.setTouchable(true);
        // Dims the window but does not show the popup; the caller must call showAtLocation, as
        // welfareServer does.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mIsOpenCity.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mIsOpenCity.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mIsOpenCity.setBackgroundDrawable(new BitmapDrawable());
        mIsOpenCity.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    public void setCurrentItem(int pager_index) {
        // Stores the page index in ContextTools and passes it to the first tab's fragment; nothing
        // happens if that fragment does not exist yet.
        Fragment fragments = getSupportFragmentManager().findFragmentByTag("0");
        if (fragments != null) {
            FirstFragment firstFragment = (FirstFragment) fragments;
            ContextTools.setFirstFragmentPagerIndex(pager_index);
            firstFragment.setCheckPager(pager_index);
        }
    }


    /**
     * Created and started in addLocationPermissinss, stopped after the first fix with a city and
     * again in onDestroy.
     */
    LocationClient mLocClient;
    /**
     * Reacts only to resultCode 0 with a non-empty list, and looks only at the first banner in it.
     */
    Observer<ResultBean<List<Bannerbean>>> bannnerAdvert = new RxObserver<ResultBean<List<Bannerbean>>>() {
        @Override
        public void onSuccess(ResultBean<List<Bannerbean>> result) {
            if (result.resultCode == 0) {
                List<Bannerbean> listBannerBeans = result.data;
                if (listBannerBeans != null && listBannerBeans.size() > 0) {
                    String oldBannerStr = SharedPreferencesUtil.getInstance().getString(Constans.KEY_MAINACTIVITY_EVENT, "");
                    String newBannerStr = listBannerBeans.get(0).link;
                    // The stored link defaults to "", so the first banner with a non-empty link is
                    // always shown; the same link later is skipped.
                    if (!oldBannerStr.equals(newBannerStr)) {
                        openBanner(listBannerBeans.get(0));
                    }
                }
            }
        }
    };

    /**
     * Notifications:横幅广告
     */
    public void isBannare() {
        Map<String, Object> map = new HashMap<>();
        // Sends the trimmed city from the application and a client value, each passed through
        // CommonUtil.encode.
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        map.put("client", CommonUtil.encode("8"));
        // The request runs on the io scheduler and delivers to bannnerAdvert on the main thread,
        // because openBanner touches views.
        subscription = new HttpUtils().getPost("", false, this)
                .bannner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannnerAdvert);
    }

    /**
     * Converts the response data back to JSON text with Gson and parses it with org.json to read
     * isopencity; a missing or non-integer key throws JSONException, which is only printed.
     */
    Observer<ResultBean<JsonObject>> welfareServer = new RxObserver<ResultBean<JsonObject>>() {
        @Override
        public void onSuccess(ResultBean result) {
            if (result.resultCode == 0) {
                Gson mGson = new Gson();
                String data = mGson.toJson(result.data);
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("isopencity");
                    // Only the value 1 shows the popup; any other value leaves the screen
                    // unchanged.
                    if (code == 1) {
                        openCity();
                        // openCity builds and dims the popup, and it is shown here, centred over
                        // the tab bar.
                        mIsOpenCity.showAtLocation(mTabRg, Gravity.CENTER, 0, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Notifications:是否开启了城市
     */
    public void isOpenCity() {
        // Sends the encoded city from the application; welfareServer receives the result on the
        // main thread.
        subscription = new HttpUtils().getPost("", false, this)
                .isCityOpen(CommonUtil.encode(AppApplication.instance.getCity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(welfareServer);
    }

    public void setTabHostCurrentTab(int pos) {
        // Checking a radio button fires the group's listener, which switches the tab and the tint;
        // positions outside 0 to 3 are ignored.
        switch (pos) {
            case 0:
                mTabRg.check(R.id.tab_rb_1);
                break;

            case 1:
                mTabRg.check(R.id.tab_rb_2);
                break;

            case 2:
                mTabRg.check(R.id.tab_rb_3);
                break;
            case 3:
                mTabRg.check(R.id.tab_rb_4);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled result leaves both tabs unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constans.REQUEST_CODE_OPEN_CITY) {
                // After a city is picked, the first tab (tag "0") refreshes its view.
                Fragment fragments = getSupportFragmentManager().findFragmentByTag("0");
                if (fragments != null) {
                    FirstFragment firstFragment = (FirstFragment) fragments;
                    firstFragment.notifyView();
                }
            } else if (requestCode == Constans.REQUEST_CODE_USER_INFO) {
                Fragment fragments = getSupportFragmentManager().findFragmentByTag("1");
                if (fragments != null) {
                    TrainFragment trainFragment = (TrainFragment) fragments;
                    // After the user info screen returns, the second tab (tag "1") gets
                    // setTrainBookingFragment(null).
                    trainFragment.setTrainBookingFragment(null);
                }
            }
        }
    }

}
