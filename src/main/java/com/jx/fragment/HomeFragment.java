/*
 * Builds the home screen once and reuses it: a banner carousel, a course list with a more/collapse
 * toggle, a single welfare image, and a prompt bar that lets an enrolled learner mark themselves
 * as registered. initData shows or hides that prompt from the saved login flag and cached user
 * info. It then fires three independent requests (banner, courses, welfare) keyed by the current
 * city, and each result is delivered on the main thread to its own Observer field, which fills the
 * matching views. The inherited isPrepared and isVisible flags decide whether initData runs from
 * onResume or from onVisible. Registration flows from the prompt button to a confirmation popup,
 * then registeredApi, then registeredServer, which updates and persists the cached user.
 */
package com.jx.fragment;

import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jx.R;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.ServiceActivity;
import com.jx.activity.WelfareActivity;
import com.jx.activity.WelfareDetailActivity;
import com.jx.adapter.CourseAdapter;
import com.jx.applocation.AppApplication;
import com.jx.bean.Bannerbean;
import com.jx.bean.Course;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.http.HttpUtils.RxObserver;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.Constans;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.CustomBannerView;
import com.jx.widget.CustomView1;
import com.jx.widget.ListViewForScrollView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页碎片
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private View parentView;
    MainActivity mActivity;
    CustomBannerView customBanner;
    private ImageView mIvMail;
    private TextView mIvCustom;
    ListViewForScrollView mListView;
    TextView mTvAllCourse;
    private TextView mTvAllwelfare;
    ImageView mIvWelfare;
    private ScrollView mScrollView;
    List<Course> mListCourse = new ArrayList<>();
    List<Bannerbean> mListWelfare = new ArrayList<>();
    CustomView1 customView1;
    LinearLayout mLinfuli;
    /**
     * Passed to every CourseAdapter built here and flipped by the course toggle; true goes with
     * the "更多课程" label and the up arrow, false with "收起" and the down arrow.
     */
    boolean isCoulstSize = false;
    LinearLayout layCourse;
    String CITY_NAME = "";

    /**
     * Handed to the confirmation popup in setOnClick; a click on it sends the registration
     * request.
     */
    View.OnClickListener registeredListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            registeredApi();
        }
    };
    /**
     * Holds the latest request's Subscription; initData assigns it three times in a row, so
     * afterwards it refers to the welfare request.
     */
    public Subscription subscription;

    /**
     * 已注册
     */
    final void registeredApi() {
        Map<String, Object> map = new HashMap<>();
        // Values go through CommonUtil.encode like every request parameter here; phone is added
        // only when user info is cached, otherwise the flag is sent alone.
        map.put("is_already_registered", CommonUtil.encode("1"));
        if (mActivity.mUserInfo != null) {
            map.put("phone", CommonUtil.encode(mActivity.mUserInfo.phone));
        }
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // registeredServer can touch views directly.
        subscription = new HttpUtils().getPost("", true, mActivity).updateUserRegistered(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(registeredServer);

    }

    /**
     * Handles the registration reply: resultCode 0 means success, any other code shows the
     * server's resultInfo as a toast.
     */
    Observer<ResultBean> registeredServer = new RxObserver<ResultBean>() {
        @Override
        public void onSuccess(ResultBean bean) {

            if (bean.resultCode == 0) {
                mActivity.showToast("设置成功");
                // After a one second delay, marks the cached user as registered, switches
                // MainActivity to page 1, hides the prompt and saves the user as JSON under
                // user_info, so a later initData keeps the prompt hidden.
                customView1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mUserInfo.is_already_registered = 1;
                        mActivity.setCurrentItem(1);
                        customView1.setVisibility(View.GONE);
                        SharedPreferencesUtil.getInstance().putString("user_info", mActivity.gson.toJson(mActivity.mUserInfo));
                    }
                }, 1000);
            } else {
                mActivity.showToast(bean.resultInfo);
            }
        }

    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in parentView and reused when the fragment's view is
        // recreated, so the lookups, sizing and listener wiring run only on the first call.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fm_home, container, false);
            CITY_NAME = Constans.CITY_NAME;
            mScrollView = (ScrollView) parentView.findViewById(R.id.mll_id_root);
            customBanner = (CustomBannerView) parentView.findViewById(R.id.customBanner);
            // Width -1 is MATCH_PARENT; the banner height is one fifth of the screen height, e.g.
            // 384 px on a screen 1920 px tall.
            customBanner.setLayoutParams(new LinearLayout.LayoutParams(-1, CommonUtil.getScreenHeight(mActivity) / 5));
            customView1 = (CustomView1) parentView.findViewById(R.id.cv_1);
            customView1.setText("已报名学员点击此处可直接进入学车阶段");
            customView1.getTvButton().setText("已报名");
            mIvMail = (ImageView) parentView.findViewById(R.id.ib_mail);
            mIvCustom = (TextView) parentView.findViewById(R.id.iv_custom);
            mListView = (ListViewForScrollView) parentView.findViewById(R.id.list_view);
            mTvAllCourse = (TextView) parentView.findViewById(R.id.tv_All_course);
            mTvAllwelfare = (TextView) parentView.findViewById(R.id.tv_All_welfare);
            mIvWelfare = (ImageView) parentView.findViewById(R.id.iv_welfare);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvWelfare.getLayoutParams();
            int width = 2 * 5 * 3;
            // width is 30, so 60 dp is taken off the screen width before scaling by 10/21 with
            // integer division; for a 1080 px screen where dip2px gives 180, (1080 - 180) * 10 /
            // 21 = 428 px.
            params.height = (CommonUtil.getScreenWidth(mActivity) - CommonUtil.dip2px(mActivity, width * 2)) * 10 / 21;
            mLinfuli = (LinearLayout) parentView.findViewById(R.id.lin_fuli);
            // The welfare section starts hidden and appears only once welfareServer receives a
            // non-empty list.
            mLinfuli.setVisibility(View.GONE);
            // Keeps the list from taking focus inside the ScrollView.
            mListView.setFocusable(false);
            mScrollView.scrollTo(10, 10);
            layCourse = (LinearLayout) parentView.findViewById(R.id.lay_course);
            setOnClick(this);
        }
        // A reused view may still be attached to its previous container; a View can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }

        Log.e("homedebug", "onCreateView  HomeFragment");
        // Marks a fresh view so that the next onVisible call loads data.
        isPrepared = true;
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("homedebug", "onResume   onVisible = " + isVisible);
        // Loads on each resume while visible; clearing isPrepared keeps a following onVisible from
        // repeating the same three requests.
        if (isVisible) {
            isPrepared = false;
            initData();
        }
    }

    @Override
    protected void onVisible() {
        Log.e("homedebug", "onVisible    isPrepared = " + isPrepared);
        // Loads at most once per onCreateView; after a load through either path, onVisible does
        // nothing until the view is created again.
        if (isPrepared) {
            isPrepared = false;
            initData();
        }
    }


    public void initData() {
        //通过系统拿出登录状态
        if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false) && mActivity.mUserInfo != null && (mActivity.mUserInfo.learnDriveStage > 0 || (mActivity.mUserInfo.is_already_registered == 1))) {
            customView1.setVisibility(View.GONE);
        } else {
            customView1.setVisibility(View.VISIBLE);
        }
        /**
         * 广告Beann请求
         */
        Map<String, Object> map = new HashMap<>();
        // All three requests use AppApplication's current city rather than the CITY_NAME copied in
        // onCreateView; client is always sent as "1".
        map.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        map.put("client", CommonUtil.encode("1"));
        subscription = new HttpUtils().getPost("", false, mActivity).bannner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bannnerServer);
        /**
         * 课程
         */
        subscription = new HttpUtils().getPost("", false, mActivity).requestCourse(CommonUtil.encode(AppApplication.instance.getCity())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(courseServer);
        /**
         * 福利
         */
        Map<String, Object> mapwelfare = new HashMap<>();
        mapwelfare.put("city", CommonUtil.encode(AppApplication.instance.getCity()));
        if (mActivity.mUserInfo != null) {
            // user_id is added only when user info is cached, so a logged-out user's request
            // carries the city alone.
            mapwelfare.put("user_id", CommonUtil.encode(mActivity.mUserInfo.id));
        }
        subscription = new HttpUtils().getPost("", false, mActivity).welfare(mapwelfare).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(welfareServer);
    }


    /**
     * 福利
     */
    Observer<ResultBean<List<Bannerbean>>> welfareServer = new RxObserver<ResultBean<List<Bannerbean>>>() {
        @Override
        public void onSuccess(ResultBean<List<Bannerbean>> bean) {
            // A non-zero resultCode leaves the section as it was; a zero code with a null or empty
            // list hides it.
            if (bean.resultCode == 0) {
                final List<Bannerbean> data = bean.data;
                if (data != null && data.size() > 0) {
                    mListWelfare = data;
                    // Only the first entry is used: its img_url is loaded into the single image
                    // with ic_wel_fare in the display options, and a tap opens
                    // WelfareDetailActivity with that entry serialized under key.
                    ImageLoader.getInstance().displayImage(data.get(0).img_url, mIvWelfare, CommonUtil.options(R.drawable.ic_wel_fare, 0));
                    mLinfuli.setVisibility(View.VISIBLE);
                    mIvWelfare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key",data.get(0));
                            CommonUtil.openActicity(mActivity, WelfareDetailActivity.class,bundle);
                        }
                    });
                } else {
                    mLinfuli.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * 课程
     */
    Observer<ResultBean<List<Course>>> courseServer = new RxObserver<ResultBean<List<Course>>>() {

        @Override
        public void onError(Throwable e) {
            // A failed request hides only the toggle; the course section keeps its current
            // visibility and list.
            super.onError(e);
            mTvAllCourse.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(ResultBean<List<Course>> bean) {
            // A null response, a failing resultCode, a null list and an empty list each hide the
            // course section; the failing and empty cases also hide the toggle.
            if (bean == null) {
                layCourse.setVisibility(View.GONE);
            } else {
                if (bean.resultCode == 0) {
                    List<Course> data = bean.data;
                    if (data == null) {
                        layCourse.setVisibility(View.GONE);
                    } else {
                        int size = bean.data.size();
                        if (size == 0) {
                            layCourse.setVisibility(View.GONE);
                            mTvAllCourse.setVisibility(View.GONE);
                        } else {
                            layCourse.setVisibility(View.VISIBLE);
                            // Each successful load resets the toggle state to true, so the list
                            // restarts in the "更多课程" state with the up arrow whatever the user
                            // chose before.
                            isCoulstSize = true;
                            mListCourse = bean.data;
                            mListView.setAdapter(new CourseAdapter(mListCourse, mActivity, isCoulstSize));
                            mTvAllCourse.setVisibility(View.VISIBLE);
                            mTvAllCourse.setText("更多课程");
                            Drawable rightDrawable = mActivity.getResources().getDrawable(!isCoulstSize ? R.drawable.ic_user_down_arrow : R.drawable.ic_user_up_arrow);
                            // setCompoundDrawables draws with the bounds already set on the
                            // drawable, so they are set to its minimum size first.
                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                            mTvAllCourse.setCompoundDrawables(null, null, rightDrawable, null);
                            mTvAllCourse.setCompoundDrawablePadding(10);
                        }
                        // Three or fewer courses hide the toggle even though it was just shown;
                        // e.g. 3 courses hide it and 4 keep it.
                        if (bean.data.size() <= 3) {
                            mTvAllCourse.setVisibility(View.GONE);
                        }
                    }
                } else {
                    layCourse.setVisibility(View.GONE);
                    mTvAllCourse.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 轮播图
     */
    Observer<ResultBean<List<Bannerbean>>> bannnerServer = new RxObserver<ResultBean<List<Bannerbean>>>() {
        @Override
        public void onSuccess(ResultBean<List<Bannerbean>> bean) {
            // Non-zero codes and null or empty lists leave the banner untouched, so any previous
            // images stay.
            if (bean.resultCode == 0) {
                final List<Bannerbean> data = bean.data;
                if (data != null && data.size() > 0) {
                    List<String> listUrl = new ArrayList<>();
                    for (Bannerbean bannerbean : data) {
                        listUrl.add(bannerbean.picurl);
                    }
                    customBanner.setViewUrls(listUrl);
                    // The full list is stored as the banner's tag so the click handler reads
                    // entries at the same positions as the image URLs built above.
                    customBanner.setTag(data);
                    customBanner.setOnBannerItemClickListener(new CustomBannerView.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            List<Bannerbean> beans = (List<Bannerbean>) customBanner.getTag();
                            String link = beans.get(position).link;
                            // Empty links and the literal "#" do nothing; a link containing
                            // meiqia.com opens the screen built by MQIntentBuilder; any other link
                            // opens LoadUrlAct with the entry name as tag and Constans.url
                            // appended.
                            if (!TextUtils.isEmpty(link)) {
                                if (link.contains("meiqia.com")) {
                                    Intent intents = new MQIntentBuilder(mActivity).build();
                                    mActivity.startActivity(intents);
                                } else if(!"#".equals(link)){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tag", beans.get(position).name);
                                    bundle.putString("url", link+Constans.url);
                                    CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
                                }
                            }
                        }
                    });
                    // Sliding is turned off when exactly one image is returned.
                    if (listUrl.size() == 1) {
                        customBanner.setSlideable(false);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both screens opened here are passed a null bundle.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.iv_custom:
                CommonUtil.openActicity(mActivity, ServiceActivity.class, bundle);
                break;
            case R.id.tv_All_course:
                /**
                 * 课程 显示与不显示
                 */
                if (isCoulstSize) {
                    isCoulstSize = false;
                    mListView.setAdapter(new CourseAdapter(mListCourse, mActivity, isCoulstSize));
                    mTvAllCourse.setText("收起");
                } else {
                    isCoulstSize = true;
                    mListView.setAdapter(new CourseAdapter(mListCourse, mActivity, isCoulstSize));
                    mTvAllCourse.setText("更多课程");
                }
                Drawable rightDrawable = mActivity.getResources().getDrawable(!isCoulstSize ? R.drawable.ic_user_down_arrow : R.drawable.ic_user_up_arrow);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mTvAllCourse.setCompoundDrawables(null, null, rightDrawable, null);
                mTvAllCourse.setCompoundDrawablePadding(10);
                break;
            case R.id.tv_All_welfare:
                CommonUtil.openActicity(mActivity, WelfareActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    /**
     * Gives the prompt button its own handler and routes the course toggle, the welfare link and
     * the service button to listener, which onCreateView passes as this.
     */
    public void setOnClick(View.OnClickListener listener) {
        customView1.getTvButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get a popup warning that the choice cannot be changed, with
                // registeredListener supplied; everyone else is sent to LoginActivity.
                if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
                    String msg = "确定报名后，不能再更改学习状态。";
                    ContextTools.showNormalPop(mActivity, customView1, msg, "确定", "点错了", registeredListener, true);
                } else {
                    CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                }
            }
        });
        mTvAllCourse.setOnClickListener(listener);
        mTvAllwelfare.setOnClickListener(listener);
        mIvCustom.setOnClickListener(listener);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mListCourse, the same list given to the adapter; the chosen
                // course's course_lessonDetail URL opens in LoadUrlAct with tag order.
                Bundle bundle = new Bundle();
                bundle.putString("url", mListCourse.get(position).course_lessonDetail);
                bundle.putString("tag", "order");
                CommonUtil.openActicity(mActivity, LoadUrlAct.class, bundle);
            }
        });
    }


}
