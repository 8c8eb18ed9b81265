/*
 * Shows the user's profile tab: name, phone, avatar, favourite-coach count and unpaid-order count,
 * plus entries that open account screens or the login screen. The view is inflated once and kept
 * in parentView, and initView re-reads the stored login state from SharedPreferences each time it
 * runs, on first view creation and on every onResume. When the stored user has a phone, initView
 * fires three asynchronous POSTs that check the token, load the favourite count and load the
 * unpaid order count; their callbacks write into the views or, for a rejected token, clear the
 * stored login. onClick sends each entry to its screen when login is true, otherwise to
 * LoginActivity with a tag naming the entry.
 */
package com.jx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.R;
import com.jx.activity.FavCoachListAct;
import com.jx.activity.FeedbackAct;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.MoneyAct;
import com.jx.activity.MyCoachDetailAct;
import com.jx.activity.OrderListActivity;
import com.jx.activity.UserActivity;
import com.jx.bena.UserInfo;
import com.jx.utils.CommonUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Registers itself as the click listener for every entry view, so one onClick switch on view id
 * handles the whole screen.
 */
public class PersonFragment extends Fragment implements OnClickListener {
    /**
     * Inflated layout kept across view recreation so the views are bound and listeners set once;
     * null until the first onCreateView.
     */
    private View parentView;
    private TextView mTvName, mTvPhone, mTvFavNum, mTvFeedBick, mTvGuanYu;
    /**
     * Host activity, cast once in onCreateView; the cast throws ClassCastException if the fragment
     * is hosted by any other activity. Its token and mUserInfo are read and written by the request
     * methods and onClick.
     */
    MainActivity mActivity;
    TextView mTvOrderNo;
    private RelativeLayout mRelMyCoach, mRelFav, mRelMoney, mTvOrder, mRelHead;
    private ImageView mIvHead;
    /**
     * Parsed from the "user_info" preference in initView; the request methods read its phone, so
     * they must run only after initView has set it.
     */
    private UserInfo mUserInfo;
    /**
     * Mirrors the "login_state" preference when initView runs, and is also cleared by the IsToken
     * callback; onClick reads it to choose between the target screen and the login screen.
     */
    private boolean login = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, listener setup and the first initView happen only on the first call; later
        // calls reuse the cached tree, whose views keep their last values until initView runs
        // again in onResume.
        if (parentView == null) {
            this.mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_mine, container, false);
            mTvName = (TextView) parentView.findViewById(R.id.mine_name);
            mTvPhone = (TextView) parentView.findViewById(R.id.mine_phone);
            mTvFavNum = (TextView) parentView.findViewById(R.id.mine_favNum);
            mRelMyCoach = (RelativeLayout) parentView.findViewById(R.id.mine_myCoach);
            mRelFav = (RelativeLayout) parentView.findViewById(R.id.mine_fav);
            mRelMoney = (RelativeLayout) parentView.findViewById(R.id.mine_money);
            mTvOrder = (RelativeLayout) parentView.findViewById(R.id.mine_order);
            mTvFeedBick = (TextView) parentView.findViewById(R.id.mine_feedBack);
            mTvGuanYu = (TextView) parentView.findViewById(R.id.mine_aboutUS);
            mIvHead = (ImageView) parentView.findViewById(R.id.mine_headImg);
            mRelHead = (RelativeLayout) parentView.findViewById(R.id.mine_info);
            mTvOrderNo = (TextView) parentView.findViewById(R.id.mine_order0);
            setOnClick(this);
            // Must follow the findViewById calls because initView writes to mTvPhone, mTvName and
            // the other bound views.
            initView();
        }
        // the cached view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        return parentView;
    }

    /**
     * Decides logged-in versus logged-out from preferences alone, then fills the header. On any
     * logged-out path it also resets token, user_info and login_state, so a half-stored session is
     * wiped.
     */
    private void initView() {
        login = SharedPreferencesUtil.getInstance(mActivity).getBoolean(
                "login_state", false);
        if (login) {
            mUserInfo = JSONObject.parseObject(SharedPreferencesUtil
                    .getInstance(mActivity).getString("user_info", "").toString(),
                    UserInfo.class);
            // A stored flag of true with no parsable user or an empty phone counts as logged out;
            // the request methods below need a phone to send.
            if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.phone)) {
                login = false;
                mTvPhone.setVisibility(View.GONE);
                mTvName.setText("未登录");
                SharedPreferencesUtil.getInstance(mActivity).putString("token", "");
                SharedPreferencesUtil.getInstance(mActivity).putString("user_info", "");
                SharedPreferencesUtil.getInstance(mActivity).putBoolean("login_state", false);
            } else {
                // All three calls are asynchronous and return at once, so the header is filled
                // before any reply; their callbacks update the views later.
                IsToken();
                favNum();
                nopay();
                mTvPhone.setVisibility(View.VISIBLE);
                // Display name falls back from username to realname to a fixed placeholder.
                // Example: empty username and realname "Li" shows "Li"; both empty shows the
                // placeholder.
                if (TextUtils.isEmpty(mUserInfo.username)) {
                    if (TextUtils.isEmpty(mUserInfo.realname)) {
                        mTvName.setText("未命名");
                    } else {
                        mTvName.setText(mUserInfo.realname);
                    }
                } else {
                    mTvName.setText(mUserInfo.username);
                }
                mTvPhone.setText(mUserInfo.phone);
                ImageLoader
                        .getInstance()
                        .displayImage(mUserInfo.headPic, mIvHead,
                                CommonUtil.optionsRound);
            }
        } else {
            mTvPhone.setVisibility(View.GONE);
            mTvName.setText("未登录");
            SharedPreferencesUtil.getInstance(mActivity).putString("token", "");
            SharedPreferencesUtil.getInstance(mActivity).putString("user_info", "");
            SharedPreferencesUtil.getInstance(mActivity).putBoolean("login_state", false);
        }


    }

    /**
     * Posts the encoded phone and the activity's token to the token-check endpoint with retries
     * disabled. A non-zero resultCode clears the login in memory and in preferences but leaves the
     * header as drawn; the change shows on the next initView, for instance at the next onResume.
     */
    public void IsToken() {

        HttpUtils httpUtis = new HttpUtils();
        RequestParams params = new RequestParams();
        httpUtis.configRequestRetryCount(0);
        params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
        params.addBodyParameter("token", CommonUtil.encode(mActivity.token));
        httpUtis.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/sys/tokenchk",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        CommonUtil.showToast(mActivity, "网络请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // A null result from CommonUtil.fromtoJson skips all handling, so nothing
                        // changes and no toast appears.
                        String data = CommonUtil.fromtoJson(arg0.result);
                        if (data != null) {
                            JSONObject object = JSON.parseObject(data, JSONObject.class);
                            int resultCode = object.getInteger("resultCode");
                            String resultInfo = object
                                    .getString("resultInfo");
                            // invalid token: drop the stored login
                            if (resultCode != 0) {
                                mActivity.mUserInfo = null;
                                login = false;
                                SharedPreferencesUtil.getInstance(mActivity).putString("token", "");
                                SharedPreferencesUtil.getInstance(mActivity).putString("user_info", "");
                                SharedPreferencesUtil.getInstance(mActivity).putBoolean("login_state", false);
                            }
                        }

                    }
                });
    }

    /**
     * Posts the encoded phone to fetch the favourite-coach count and writes it to mTvFavNum as the
     * server's string; a non-zero resultCode leaves the previous text.
     */
    public void favNum() {

        HttpUtils httpUtis = new HttpUtils();
        RequestParams params = new RequestParams();
        httpUtis.configRequestRetryCount(0);
        params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
        httpUtis.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/collectcoachcount",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        CommonUtil.showToast(mActivity, "网络请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String data = CommonUtil.fromtoJson(arg0.result);
                        if (data != null) {
                            JSONObject object = JSON.parseObject(data, JSONObject.class);
                            int resultCode = object
                                    .getInteger("resultCode");
                            String resultInfo = object
                                    .getString("resultInfo");
                            if (resultCode == 0) {
                                // The "data" field is itself parsed as a JSON object, and its
                                // collectcoachcount value is shown unchanged.
                                JSONObject obj = JSON.parseObject(object.getString("data"),
                                        JSONObject.class);
                                String num = obj.getString("collectcoachcount");
                                mTvFavNum.setText(num);

                            }
                        }

                    }
                });
    }

    /**
     * Posts phone and token to fetch unpaid orders; unlike favNum, a non-zero resultCode shows the
     * network-failure toast.
     */
    public void nopay() {

        HttpUtils httpUtis = new HttpUtils();
        RequestParams params = new RequestParams();
        httpUtis.configRequestRetryCount(0);
        params.addBodyParameter("phone", CommonUtil.encode(mUserInfo.phone));
        params.addBodyParameter("token", CommonUtil.encode(mActivity.token));
        httpUtis.send(HttpMethod.POST, com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/student/notpayorder",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        CommonUtil.showToast(mActivity, "网络请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String data = CommonUtil.fromtoJson(arg0.result);
                        if (data != null) {
                            JSONObject object = JSON.parseObject(data, JSONObject.class);
                            int resultCode = object
                                    .getInteger("resultCode");
                            String resultInfo = object
                                    .getString("resultInfo");
                            if (resultCode == 0) {
                                System.out.println(object.getString("data"));
                                JSONObject obj = JSON.parseObject(object.getString("data"),
                                        JSONObject.class);
                                int promo = obj.getInteger("promo");
                                int order = obj.getInteger("order");
                                // Example: order 3 sets the label to "(3" followed by the
                                // unpaid-order suffix and ")"; order 0 clears it, so a stale count
                                // from an earlier call does not remain.
                                if (order != 0) {
                                    mTvOrderNo.setText("(" + order + "个未支付订单)");
                                } else {
                                    mTvOrderNo.setText("");
                                }

                            } else {
                                CommonUtil.showToast(mActivity, "网络请求失败");
                            }

                        }


                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView on each resume, so on the first display initView runs twice and
        // each request is sent twice; it also picks up a login or logout made in another screen.
        initView();
    }

    /**
     * Routes clicks from the header row and the six entry rows to one listener; views not listed
     * here, such as mIvHead, get no listener from this method.
     */
    public void setOnClick(OnClickListener click) {
        mRelHead.setOnClickListener(click);
        mRelMyCoach.setOnClickListener(click);
        mRelFav.setOnClickListener(click);
        mRelMoney.setOnClickListener(click);
        mTvOrder.setOnClickListener(click);
        mTvFeedBick.setOnClickListener(click);
        mTvGuanYu.setOnClickListener(click);
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click; it is filled only on the logged-out paths, where its "tag"
        // value names the entry that led to LoginActivity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // 我
            case R.id.mine_info:
                if (login) {
                    CommonUtil.openActicity(mActivity, UserActivity.class, null);
                } else {
                    bundle.putString("tag", "user");
                    CommonUtil.openActicity(mActivity, LoginActivity.class, bundle);
                }
                break;
            // 我的教练
            case R.id.mine_myCoach:
                if (login) {
                    // Reads the coachId from the activity's user object, not from mUserInfo; an
                    // empty id shows a toast instead of opening the coach screen.
                    if (TextUtils.isEmpty(mActivity.mUserInfo.coachId)) {
                        CommonUtil.showToast(mActivity, "您还没有教练,请去预约报名");
                    } else {
                        CommonUtil.openActicity(mActivity, MyCoachDetailAct.class,
                                null);
                    }

                } else {
                    bundle.putString("tag", "coach");
                    CommonUtil.openActicity(mActivity, LoginActivity.class, bundle);
                }

                break;
            // 我的收藏
            case R.id.mine_fav:
                if (login) {
                    CommonUtil.openActicity(mActivity, FavCoachListAct.class, null);
                } else {
                    bundle.putString("tag", "fav");
                    CommonUtil.openActicity(mActivity, LoginActivity.class, bundle);
                }

                break;
            // 我的佣金
            case R.id.mine_money:
                if (login) {
                    CommonUtil.openActicity(mActivity, MoneyAct.class, null);
                } else {
                    bundle.putString("tag", "money");
                    CommonUtil.openActicity(mActivity, LoginActivity.class, bundle);
                }

                break;
            // 我的订单
            case R.id.mine_order:
                if (login) {
                    CommonUtil.openActicity(mActivity, OrderListActivity.class, null);
                } else {
                    bundle.putString("tag", "order");
                    CommonUtil.openActicity(mActivity, LoginActivity.class, bundle);
                }

                break;
            // Feedback opens whether or not the user is logged in, through startActivity directly
            // rather than CommonUtil.openActicity.
            case R.id.mine_feedBack:
                startActivity(new Intent(mActivity, FeedbackAct.class));
                break;
            // 关于我们
            case R.id.mine_aboutUS:
                // The about page is a web page: LoadUrlAct receives a title under "tag" and a URL
                // built from the H5 base URL.
                Bundle firmNews = new Bundle();
                firmNews.putString("tag", "关于我们");
                firmNews.putString("url", com.jx.http.HttpUtils.dynamicBaseUrlForH5() + "wap/aboutus_2.html");
                CommonUtil.openActicity(mActivity, LoadUrlAct.class, firmNews);

                break;
            default:
                break;
        }

    }
}
