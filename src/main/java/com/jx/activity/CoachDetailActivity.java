/*
 * Shows one driving coach's detail page, fetching its data from the server and filling the views
 * from the result. On create it checks the saved login token with the server and clears the stored
 * login if the token is rejected. initView binds the views, reads the coach id, a distance mode
 * and an optional user location from the Intent, sends the detail request and sets up the map and
 * route search. The request's success callback stores mCoachInfo and calls initData, which fills
 * the page and starts a half-second timer whose messages let a Handler retitle the page for detail
 * or map mode. Route search results draw their first route line as an overlay whose start and end
 * icons follow useDefaultIcon.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jx.R;
import com.jx.adapter.AddressImageAdapter;
import com.jx.bena.CoachInfo;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.LoadAnimationUtils;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.view.CoachDetailView;
import com.jx.widget.GridViewForScrollView;
import com.jx.widget.ListViewForScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 教练详情
 *
 * @ClassName: CoachDetailActivity
 */
public class CoachDetailActivity extends BaseActivity implements OnMapClickListener, OnGetRoutePlanResultListener {
    private TextView mTvName; // 姓名
    private ImageView mIvPhoto; // 头像
    private ImageView mIvTj; // 推荐
    private TextView mTvOrgName; // 机构name
    private TextView tag_pei_name; // 没有地标时隐藏
    private TextView mTvClass; // 科目
    private TextView mTvMap; // 地图导航
    private TextView mTvXueCar; // 预约学车
    private TextView mTvPrice;
    private TextView mTvDay;
    private TextView mTvComment; // 评语
    private TextView mTvCommentAll; // 全部评价
    private TextView mTvPass; // 通过率
    private TextView mTvLinBao; // 凛保学车
    private TextView mTvMessageJie; //接送 说明 是否有车接送
    private LinearLayout mLinAddress; // 报名的时候教练场地
    LinearLayout mLinEvent;
    private ListViewForScrollView mListView; // 评价
    private RelativeLayout mRelTj; // 推荐
    private RelativeLayout mRelYue; // 预约
    ScrollView mScrollView;
    private GridViewForScrollView mGridView; // 教练场地 网格 有多少 显示多少
    /**
     * Reset to -1 by every successful route result; this class only reads it through getNodeIndex.
     */
    int nodeIndex = -1; // 节点索引,供浏览节点时使用
    /**
     * First route line of the latest successful driving, transit or walking result; initView sets
     * it back to null.
     */
    RouteLine route = null;
    /**
     * Overlay most recently drawn by a route result; changeRouteIcon needs it to redraw and does
     * nothing while it is null.
     */
    OverlayManager routeOverlay = null;
    /**
     * Read by the three overlay subclasses each time they are asked for markers: when true they
     * return the icon_st and icon_en drawables, when false they return null.
     */
    boolean useDefaultIcon = false;
    MapView mMapView = null; // 地图View

    BaiduMap mBaidumap = null;
    // 搜索相关
    RoutePlanSearch mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    /**
     * Created in initView before obtainCoacnInfo runs, because that request shows its progress
     * animation and both callbacks close it.
     */
    LoadAnimationUtils mUtils;

    /**
     * Null until the detail request succeeds; initData reads it and assumes it is set.
     */
    CoachInfo mCoachInfo;
    /**
     * Longitude and latitude from the "lon" and "lat" keys of the "json" extra; sent with the
     * detail request only while isLoa is true.
     */
    private double loa, lat;
    /**
     * From the "detail" extra, default 1; initData shows the home distance when it is 1 and the
     * ground distance for any other value.
     */
    private int dis = 1; //是否是家

    private CoachDetailView mView;

    /**
     * True once a non-empty "json" extra was parsed; chooses between loa/lat and the Constans
     * default coordinates.
     */
    private boolean isLoa = false;

    /**
     * Daemon timer, so it does not keep the process alive; cancelled in onDestroy, after which any
     * schedule call throws IllegalStateException.
     */
    private Timer timer = new Timer(true);

    /**
     * Mirrors the server's collect flag as set in initData, along with the matching icon on
     * mBtnNext.
     */
    public boolean isFav = false;

    private int st = 0;

    @Override
    public void onDestroy() {
        // Cancelling first stops further ticks from posting to the handler while the page is torn
        // down; mSearch and mMapView come from initView, so this assumes initView has run.
        timer.cancel();
        mSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The map view has its own lifecycle and must be told when the page resumes or pauses.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialized before the layout containing the MapView is inflated, so
        // this stays ahead of setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_coach_detail);
        mView = new CoachDetailView(this);
        // The token is only checked when a user is logged in; mUserInfo and token come from the
        // base class.
        if (mUserInfo != null) {
            IsToken();
        }
    }

    public void IsToken() {
        // Posts the encoded phone and token to tokenchk. A network failure only shows a toast, and
        // a null body is ignored. A non-zero resultCode logs the user out locally.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // No retries, so a failed check is reported once instead of being resent.
        httpUtils.configRequestRetryCount(0);

        params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone)); // 用户手机号
        params.addBodyParameter("token", CommonUtil.encode(token));
        httpUtils.send(HttpRequest.HttpMethod.POST,
                com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/sys/tokenchk", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        CommonUtil.showToast(CoachDetailActivity.this,
                                "网络请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> ref) {
                        String body = CommonUtil.fromtoJson(ref.result);
                        if (body != null) {
                            JSONObject job = JSON.parseObject(body, JSONObject.class);

                            int autoResultCode = job.getInteger("resultCode");

                            String result = job.getString("resultInfo");
                            // token 失效时清除登录状态
                            if (autoResultCode != 0) {
                                // Dropping mUserInfo and blanking the stored token, user info and
                                // login flag makes later code that checks these values treat the
                                // user as logged out.
                                mUserInfo = null;
                                SharedPreferencesUtil.getInstance(CoachDetailActivity.this)
                                        .putString("token", "");
                                SharedPreferencesUtil.getInstance(CoachDetailActivity.this)
                                        .putString("user_info", "");
                                SharedPreferencesUtil.getInstance(CoachDetailActivity.this)
                                        .putBoolean("login_state", false);
                            }
                        }
                    }
                });
    }

    /**
     * 切换路线图标，刷新地图使其生效
     * 注意： 起终点图标使用中心对齐.
     */
    public void changeRouteIcon(View v) {
        // Nothing to redraw until a route result has produced an overlay.
        if (routeOverlay == null) {
            return;
        }
        // The button label names the option that the next press will switch to, and the toast
        // names the one now being applied.
        if (useDefaultIcon) {
            ((Button) v).setText("自定义起终点图标");
            Toast.makeText(this, "将使用系统起终点图标", Toast.LENGTH_SHORT).show();

        } else {
            ((Button) v).setText("系统起终点图标");
            Toast.makeText(this, "将使用自定义起终点图标", Toast.LENGTH_SHORT).show();

        }
        // The flag must flip before addToMap, because the overlay reads useDefaultIcon when it
        // builds its start and end markers again.
        useDefaultIcon = !useDefaultIcon;
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
    }

    /**
     * These getters return fields as they stand: view and map fields are null before initView, and
     * mCoachInfo is null before the detail request succeeds.
     */
    public double getLat() {
        return lat;
    }

    public double getLoa() {
        return loa;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public RouteLine getRoute() {
        return route;
    }

    public OverlayManager getRouteOverlay() {
        return routeOverlay;
    }

    public BaiduMap getmBaidumap() {
        return mBaidumap;
    }

    public CoachInfo getmCoachInfo() {
        return mCoachInfo;
    }

    public GridViewForScrollView getmGridView() {
        return mGridView;
    }

    public ImageView getmIvPhoto() {
        return mIvPhoto;
    }

    public ImageView getmIvTj() {
        return mIvTj;
    }

    public LinearLayout getmLinAddress() {
        return mLinAddress;
    }

    public ListViewForScrollView getmListView() {
        return mListView;
    }

    public MapView getmMapView() {
        return mMapView;
    }

    public RelativeLayout getmRelTj() {
        return mRelTj;
    }

    public RelativeLayout getmRelYue() {
        return mRelYue;
    }

    public ScrollView getmScrollView() {
        return mScrollView;
    }

    public RoutePlanSearch getmSearch() {
        return mSearch;
    }

    public TextView getmTvClass() {
        return mTvClass;
    }

    public TextView getmTvComment() {
        return mTvComment;
    }

    public TextView getmTvCommentAll() {
        return mTvCommentAll;
    }

    public TextView getmTvDay() {
        return mTvDay;
    }

    public TextView getmTvLinBao() {
        return mTvLinBao;
    }

    public TextView getmTvMap() {
        return mTvMap;
    }

    public TextView getmTvName() {
        return mTvName;
    }

    public TextView getmTvOrgName() {
        return mTvOrgName;
    }

    public TextView getmTvPrice() {
        return mTvPrice;
    }

    public TextView getmTvXueCar() {
        return mTvXueCar;
    }

    public void initData() {
        // Runs from the detail request's success callback, so mCoachInfo is set here; comments for
        // the coach are loaded by id through mView.
        mView.showComment(mCoachInfo.getId());

        try {
            // First tick after 500 ms and then every 500 ms. A TimerTask can be scheduled only
            // once, so a second initData call also throws IllegalStateException, and the same
            // catch absorbs it.
            timer.schedule(task, 500, 500);
        } catch (IllegalStateException e) {
            // 页面已销毁，定时器已取消
        }

        TextView tvActivity = (TextView) findViewById(R.id.tv_activity);
        TextView tvPickSign = (TextView) findViewById(R.id.tv_pick_sign);
        TextView tvHirePurchase = (TextView) findViewById(R.id.tv_hire_purchase);
        TextView tvHomeAddress = (TextView) findViewById(R.id.tv_home_address);
        TextView tvGroundAddress = (TextView) findViewById(R.id.tv_ground_address);
        TextView tvHomeDistance = (TextView) findViewById(R.id.tv_home_distance); // 距离
        TextView tvGroundDistance = (TextView) findViewById(R.id.tv_ground_distance); // 距离

        // The picture grid is used only when the ground picture list is non-empty; otherwise the
        // whole address block is hidden.
        if (!(mCoachInfo.getGroundPic() == null || mCoachInfo.getGroundPic().size() == 0)) {
            AddressImageAdapter adapter = new AddressImageAdapter(mCoachInfo.getGroundPic(), CoachDetailActivity.this);
            mGridView.setAdapter(adapter);
        } else {
            mLinAddress.setVisibility(View.GONE);
        }

        // An empty pass rate shows a fixed 85%; otherwise the server value gets a percent sign, so
        // "92" shows as "92%".
        if (TextUtils.isEmpty(mCoachInfo.getPassRate())) {
            mTvPass.setText("85%");
        } else {
            mTvPass.setText(mCoachInfo.getPassRate() + "%");
        }

        if (TextUtils.isEmpty(mCoachInfo.getLandMark())) {
            tag_pei_name.setVisibility(View.GONE);
        } else {
            tag_pei_name.setVisibility(View.VISIBLE);
            tag_pei_name.setText(mCoachInfo.getLandMark());
        }
        mTvName.setText(mCoachInfo.getCoachName());
        ImageLoader.getInstance().displayImage(mCoachInfo.getHeadPic(), mIvPhoto, CommonUtil.optionsRound);

        // Addresses longer than 12 characters show their first 11 plus "...", so a 15-character
        // address shows 11 characters and the ellipsis, while one of exactly 12 shows in full; the
        // address must be non-null.
        if (mCoachInfo.getHomeAddress().length() > 12) {
            tvHomeAddress.setText(mCoachInfo.getHomeAddress().substring(0, 11) + "...");
        } else {
            tvHomeAddress.setText(mCoachInfo.getHomeAddress());
        }

        if (mCoachInfo.getGroundAddress().length() > 12) {
            tvGroundAddress.setText(mCoachInfo.getGroundAddress().substring(0, 11) + "...");
        } else {
            if (mCoachInfo.getHomeDistance().equals("-1")) {
                tvGroundAddress.setText(mCoachInfo.getGroundAddress());
            } else {
                tvGroundAddress.setText(mCoachInfo.getGroundAddress());
            }
        }

        // The distance strings must parse as numbers. They are divided by 1000 and shown with a
        // "km" suffix and exactly two decimals, so "1500" becomes "1.50km" and "1234" becomes
        // "1.23km".
        DecimalFormat df = new DecimalFormat("######0.00");
        // Only one distance is shown, chosen by dis; the other distance view is hidden.
        if (dis == 1) {
            Double d = Double.parseDouble(mCoachInfo.getHomeDistance());
            tvHomeDistance.setText(df.format(d / 1000) + "km");
            tvGroundDistance.setVisibility(View.GONE);
        } else {
            Double d = Double.parseDouble(mCoachInfo.getGroundDistance());
            tvGroundDistance.setText(df.format(d / 1000) + "km");
            tvHomeDistance.setVisibility(View.GONE);
        }

        mTvOrgName.setText(mCoachInfo.getJxName()); // 驾校名称
        // Class, price and training period are filled only when a course is present; otherwise
        // these views keep their layout text.
        if (mCoachInfo.getCourse() != null) {
            mTvClass.setText(mCoachInfo.getCourse().getClassName());
            mTvPrice.setText("￥" + mCoachInfo.getCourse().getPrice());
            mTvDay.setText("约" + mCoachInfo.getCourse().getTrainPeriod() + "天");
        }

        mTvComment.setText(mCoachInfo.getRemark());
        // Only a recommend status of exactly 1 shows the badge.
        if (mCoachInfo.getRecommendStatus() == 1) {
            mIvTj.setVisibility(View.VISIBLE);
        } else {
            mIvTj.setVisibility(View.GONE);
        }

        // The activity tag is hidden when the activity object is missing or its id is null or
        // empty.
        if (mCoachInfo.getActivity() == null || mCoachInfo.getActivity().id == null ||
                "".equals(mCoachInfo.getActivity().id)) {
            tvActivity.setVisibility(View.GONE);
        } else {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setText(mCoachInfo.getActivity().activity_name);
        }

        if (mCoachInfo.getIfPickSign() == 1) {
            tvPickSign.setVisibility(View.VISIBLE);
        } else {
            tvPickSign.setVisibility(View.GONE);
        }

        if (mCoachInfo.getIsPick() == 1) {
            mTvMessageJie.setVisibility(View.VISIBLE);
        } else {
            mTvMessageJie.setVisibility(View.GONE);
        }

        if (mCoachInfo.getIs_hire_purchase() == 1) {
            tvHirePurchase.setVisibility(View.VISIBLE);
        } else {
            tvHirePurchase.setVisibility(View.GONE);
        }

        // The event row is hidden only when hire purchase is 0, pick-learn is 0 and the activity
        // id is empty; any one of these being set keeps it visible.
        if (mCoachInfo.getIs_hire_purchase() == 0 && mCoachInfo.getIs_pick_learn() == 0 &&
                TextUtils.isEmpty(mCoachInfo.getActivityId())) {
            mLinEvent.setVisibility(View.GONE);
        } else {
            mLinEvent.setVisibility(View.VISIBLE);
        }

        // The favourite flag and the save icon are set together, so the icon always reflects isFav
        // after data loads.
        if (mCoachInfo.getIs_Collect() == 1) {
            isFav = true;
            mBtnNext.setImageDrawable(getResources().getDrawable(R.drawable.nav_ic_save_pre));
        } else {
            isFav = false;
            mBtnNext.setImageDrawable(getResources().getDrawable(R.drawable.nav_ic_save));
        }
    }

    @Override
    public void initView() {
        // Must exist before obtainCoacnInfo below, which shows the progress animation right away.
        mUtils = new LoadAnimationUtils(this);
        mTvTitle.setText("教练详情");
        mBtnNext.setVisibility(View.VISIBLE);
        // The unsaved icon is a default until initData sets it from the server's collect flag.
        mBtnNext.setImageDrawable(getResources().getDrawable(R.drawable.nav_ic_save));

        tag_pei_name = (TextView) findViewById(R.id.tag_pei_name);
        mLinEvent = (LinearLayout) findViewById(R.id.lin_coach_event);
        mTvPass = (TextView) findViewById(R.id.tv_coach_pass);
        mTvPass.setFocusable(true);
        mTvPass.setFocusableInTouchMode(true);
        mTvMessageJie = (TextView) findViewById(R.id.tv_coach_message_jie);
        mScrollView = (ScrollView) findViewById(R.id.scrollview);
        mLinAddress = (LinearLayout) findViewById(R.id.lin_coach_address);
        mRelYue = (RelativeLayout) findViewById(R.id.rl_year); // 预约
        mTvLinBao = (TextView) findViewById(R.id.tv_coach_linbao); // 凛保
        mTvName = (TextView) findViewById(R.id.tv_coach_name); // 名字
        mIvPhoto = (ImageView) findViewById(R.id.iv_coach_photo); // 头像
        mTvOrgName = (TextView) findViewById(R.id.tv_coach_org); // 机构名称
        mIvTj = (ImageView) findViewById(R.id.iv_coach_tj); // 推荐
        mTvClass = (TextView) findViewById(R.id.tv_coach_class); // 科目
        mTvPrice = (TextView) findViewById(R.id.tv_coach_price); // 价格
        mTvDay = (TextView) findViewById(R.id.tv_coach_day); // 周期
        mRelTj = (RelativeLayout) findViewById(R.id.rel_coach_tj); // 推荐
        mTvMap = (TextView) findViewById(R.id.tv_coach_map); // 地图
        mTvXueCar = (TextView) findViewById(R.id.tv_coach_xuecar); // 预约学车
        mGridView = (GridViewForScrollView) findViewById(R.id.gridview); // 预设 教练位置图片的网格
        mTvComment = (TextView) findViewById(R.id.tv_coach_title); // 评语
        mListView = (ListViewForScrollView) findViewById(R.id.lv_coach_comment); // 评论
        mTvCommentAll = (TextView) findViewById(R.id.tv_coach_moreclass); // 全部评论

        Intent i = getIntent();
        if (i != null) {
            String coach = i.getStringExtra("info");
            // A missing "detail" extra keeps the default of 1, which means home distance.
            dis = i.getIntExtra("detail", 1);
            String and = i.getStringExtra("json");
            // The location is taken only from a non-empty "json" extra; getDoubleValue yields 0
            // for a missing key.
            if (!TextUtils.isEmpty(and)) {
                JSONObject job = JSONObject.parseObject(and);
                loa = job.getDoubleValue("lon");
                lat = job.getDoubleValue("lat");
                isLoa = true;
            }
            // The "info" extra is the coach id. The request is asynchronous, and initData does not
            // use the map objects set up below.
            obtainCoacnInfo(coach);
        }

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaidumap = mMapView.getMap();

        // 地图点击事件处理
        mBaidumap.setOnMapClickListener(this);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // Results of any route search run through mSearch arrive at the three onGet...RouteResult
        // methods of this activity.
        mSearch.setOnGetRoutePlanResultListener(this);

        // Starts with no route and an empty map, so no earlier overlay remains.
        route = null;
        mBaidumap.clear();
    }

    public boolean isLoa() {
        return isLoa;
    }

    public boolean isUseDefaultIcon() {
        return useDefaultIcon;
    }

    /**
     * 获取教练信息详情
     */
    public void obtainCoacnInfo(String coach_id) {

        // Sends the user's phone, the coach id and a user location to newcoachdetail with no
        // retries. resultCode 0 parses "data" into CoachInfo and calls initData, any other code
        // shows resultInfo as a toast, and a null body shows the network failure toast; the
        // progress animation closes on every outcome.
        HttpUtils httpUtils = new HttpUtils();
        mUtils.showProcessAnimation();
        RequestParams params = new RequestParams();
        httpUtils.configRequestRetryCount(0);


        // Logged-out users, or users with an empty phone, still send the phone field, encoded from
        // an empty string.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.phone)) {
            params.addBodyParameter("phone",
                    CommonUtil.encode(mUserInfo.phone)); // 用户手机号
        } else {
            params.addBodyParameter("phone",
                    CommonUtil.encode("")); // 用户手机号
        }

        params.addBodyParameter("coachid", CommonUtil.encode(coach_id)); // 教练id

        // Coordinates go as decimal strings, so a longitude of 116.4 is sent as the encoded form
        // of "116.4"; without Intent coordinates the Constans values are used.
        if (isLoa) {
            params.addBodyParameter("user_lon",
                    CommonUtil.encode(loa + ""));
            params.addBodyParameter("user_lat",
                    CommonUtil.encode(lat + ""));
        } else {
            params.addBodyParameter("user_lon",
                    CommonUtil.encode(Constans.LONGITUDE + ""));
            params.addBodyParameter("user_lat",
                    CommonUtil.encode(Constans.LATITUDE + ""));
        }

        httpUtils.send(HttpRequest.HttpMethod.POST,
                com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/coach/newcoachdetail", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        mUtils.closeProcessAnimation();
                        CommonUtil.showToast(CoachDetailActivity.this,
                                "网络请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> ref) {
                        mUtils.closeProcessAnimation();
                        String body = CommonUtil.fromtoJson(ref.result);
                        if (body != null) {
                            JSONObject job = JSON.parseObject(body, JSONObject.class);

                            int autoResultCode = job.getInteger("resultCode");

                            String result = job.getString("resultInfo");
                            if (autoResultCode == 0) {

                                mCoachInfo = JSONObject.parseObject(job.getString("data"), CoachInfo.class);
                                initData();
                            } else {
                                CommonUtil.showToast(CoachDetailActivity.this, result);
                            }
                        } else {
                            CommonUtil.showToast(CoachDetailActivity.this, "网络请求失败");
                        }
                    }
                });
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // The whole result is printed to standard output before it is checked.
        System.out.println(JSONObject.toJSONString(result));
        // The toast appears for a null result and for every error, including the ambiguous-address
        // case handled below.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
            result.getSuggestAddrInfo();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            nodeIndex = -1;
            // Index 0 assumes that a result without error carries at least one route line.
            route = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(this, mBaidumap);
            // Kept so changeRouteIcon can remove and re-add it, and registered as marker click
            // listener so its markers react to taps.
            routeOverlay = overlay;
            mBaidumap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // Zooming to the overlay's span brings the whole route into view.
            overlay.zoomToSpan();


        }

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same handling as the driving result, drawing a transit overlay instead.
        System.out.println(JSONObject.toJSONString(result));
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            nodeIndex = -1;
            // As with driving, only the first route line is drawn and index 0 must exist.
            route = result.getRouteLines().get(0);
            TransitRouteOverlay overlay = new MyTransitRouteOverlay(this, mBaidumap);
            mBaidumap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In map mode, when the scroll view is hidden, back restores the details and hides the
        // map; otherwise it closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mScrollView.getVisibility() == View.GONE) {
                mScrollView.setVisibility(View.VISIBLE);
                mMapView.setVisibility(View.GONE);
            } else {
                this.finish();
            }
        }
        // Returns false for every key, including back.
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Any tap on the map closes an open info window.
        mBaidumap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Runs on the timer's background thread, so it only posts what=1 to the handler and touches no
     * views itself.
     */
    private TimerTask task = new TimerTask() {

        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    public void setLoa(boolean isLoa) {
        // Changes only the flag; loa and lat keep their values, and the flag is read the next time
        // obtainCoacnInfo runs.
        this.isLoa = isLoa;
    }

    // 根据当前显示的是详情还是地图刷新标题
    Handler handler = new Handler() {
        // The handler is created while the activity is constructed, so this runs on the main
        // thread and may change the title.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A hidden scroll view means map mode, which gets the map title; with the
                    // scroll view shown, the detail title is set only when the map is hidden, so
                    // if both are visible the title stays unchanged.
                    if (mScrollView.getVisibility() == View.GONE) {
                        mTvTitle.setText("接送地图");
                    } else {
                        if (mMapView.getVisibility() == View.GONE) {
                            mTvTitle.setText("教练详情");
                        }

                    }

                    break;

            }
        }
    };


    @Override
    public void setOnClick(View.OnClickListener listener) {
        // The base class attaches the listener to its own views first; the seven views below come
        // from initView, which must have run.
        super.setOnClick(listener);

        mRelTj.setOnClickListener(listener);
        mTvMap.setOnClickListener(listener);
        mTvXueCar.setOnClickListener(listener);
        mRelYue.setOnClickListener(listener);
        mTvLinBao.setOnClickListener(listener);
        mLinAddress.setOnClickListener(listener);
        mTvCommentAll.setOnClickListener(listener);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Same handling as the driving result without the console print; the toast also covers the
        // ambiguous case.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            nodeIndex = -1;
            // Only the first walking route line is drawn, and index 0 must exist.
            route = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(this, mBaidumap);
            mBaidumap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();


        }
    }

    // 定制RouteOverlay
    static class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        /**
         * Holds the activity so each marker request reads the current useDefaultIcon; this is why
         * changeRouteIcon's remove and re-add changes the icons.
         */
        final CoachDetailActivity activity;

        public MyDrivingRouteOverlay(CoachDetailActivity activity, BaiduMap baiduMap) {
            super(baiduMap);
            this.activity = activity;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Without the flag this returns null, which leaves the choice of start icon to the
            // DrivingRouteOverlay base class.
            if (activity.useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            // Same rule for the end marker, using icon_en.
            if (activity.useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }

    // 定制RouteOverlay
    static class MyTransitRouteOverlay extends TransitRouteOverlay {

        /**
         * Same pattern as the driving overlay, for transit routes.
         */
        final CoachDetailActivity activity;

        public MyTransitRouteOverlay(CoachDetailActivity activity, BaiduMap baiduMap) {
            super(baiduMap);
            this.activity = activity;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Null when the flag is false leaves the start icon to the TransitRouteOverlay base
            // class.
            if (activity.useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (activity.useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }

    // 定制RouteOverlay
    static class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        /**
         * Same pattern as the driving overlay, for walking routes.
         */
        final CoachDetailActivity activity;

        public MyWalkingRouteOverlay(CoachDetailActivity activity, BaiduMap baiduMap) {
            super(baiduMap);
            this.activity = activity;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Null when the flag is false leaves the start icon to the WalkingRouteOverlay base
            // class.
            if (activity.useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            // Null when the flag is false also leaves the end icon to the base class.
            if (activity.useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }
}
