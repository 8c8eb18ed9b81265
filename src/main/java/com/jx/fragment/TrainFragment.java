/*
 * Shows the training tab: a title bar whose right-hand text opens ServiceActivity, and a content
 * area whose child fragment depends on login state. On each resume, a stored login flag shows the
 * title and re-logs in with the saved phone and token. A successful login stores the token, user
 * info and flag, then bindingCoach parses the user info and picks the booking screen or one of two
 * coach-binding screens. Without the flag the title is hidden and NotLoginFragment is shown; a
 * failed login clears login data and opens LoginActivity. The login request is cancelled in
 * onDestroyView.
 */
package com.jx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jx.R;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.ServiceActivity;
import com.jx.bean.LoginResultBean;
import com.jx.bean.ResultBean;
import com.jx.bean.UserInfo;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.ContextTools;
import com.jx.utils.SharedPreferencesUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

public class TrainFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.tv_right)
    TextView tvRight;
    MainActivity mActivity;
    private View parentView;
    /**
     * Cached so repeated logins do not replace a booking screen already shown; it is reset to null
     * when logged out so the next login builds a new one.
     */
    private TrainBookingFragment trainBookingFragment = null;
    private Subscription subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and reused, so fields are rebound on every call.
        if (parentView == null) {
            mActivity = (MainActivity) getActivity();
            parentView = inflater.inflate(R.layout.fragment_train, container,
                    false);
        }
        // Detaches the cached view from its previous container before it is handed back.
        ViewGroup parent = (ViewGroup) parentView.getParent();
        if (parent != null) {
            parent.removeView(parentView);
        }
        ButterKnife.bind(this, parentView);
        tvRight.setOnClickListener(this);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a login still in flight so its callback does not reach a fragment without views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Setting a non-null fragment here makes bindingCoach skip creating and showing a booking
     * fragment.
     */
    public void setTrainBookingFragment(TrainBookingFragment trainBookingFragment) {
        this.trainBookingFragment = trainBookingFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                CommonUtil.openActicity(mActivity, ServiceActivity.class, null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The content area is rebuilt on every resume, not only on the first.
        if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
            layTitle.setVisibility(View.VISIBLE);
            // login sends nothing when mActivity.mUserInfo is null, leaving the content area as it
            // was.
            login();
        } else {
            layTitle.setVisibility(View.GONE);
            trainBookingFragment = null;
            replaceFragment(new NotLoginFragment());
        }
    }

    /**
     * Reads the stored user info into mActivity.mUserInfo, then chooses the child fragment; an
     * empty string leaves the previous mUserInfo in place.
     */
    final void bindingCoach() {
        String userInfoStr = SharedPreferencesUtil.getInstance().getString(
                "user_info", "");
        try {
            if (!TextUtils.isEmpty(userInfoStr)) {
                Gson gson = new Gson();
                mActivity.mUserInfo = gson.fromJson(userInfoStr, UserInfo.class);
            }
        } catch (Exception e) {
            // Unparsable stored user info is treated as logged out: both values are cleared and no
            // fragment is replaced.
            SharedPreferencesUtil.getInstance().putString(
                    "user_info", "");
            SharedPreferencesUtil.getInstance().putBoolean(
                    "login_state", false);
            return;
        }
        if (null != mActivity.mUserInfo) {
            if (!TextUtils.isEmpty(mActivity.mUserInfo.coachId)) {
                // A non-empty coachId shows the booking screen, but only when none is cached.
                if (trainBookingFragment == null) {
                    trainBookingFragment = new TrainBookingFragment();
                    replaceFragment(trainBookingFragment);
                }
            } else {
                // The null check comes before comparing is_self_support with 1; for example
                // is_self_support 1 and is_pay 1 choose BindingCoachFragment1217, while
                // is_self_support 1 with is_pay 0, or a null is_self_support, choose
                // BindingCoachFragment.
                boolean isPay = mActivity.mUserInfo.is_self_support != null && mActivity.mUserInfo.is_self_support == 1 && mActivity.mUserInfo.is_pay == 1;
                if (isPay) {
                    replaceFragment(new BindingCoachFragment1217());
                } else {
                    replaceFragment(new BindingCoachFragment());
                }
            }
        }
    }


    /**
     * Every value is passed through CommonUtil.encode; the phone comes from mUserInfo and the
     * token from mActivity.token.
     */
    private void login() {
        if (mActivity.mUserInfo != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", CommonUtil.encode(mActivity.mUserInfo.phone));
            map.put("usertype", CommonUtil.encode("1"));
            map.put("phone_type", CommonUtil.encode("1"));
            map.put("token", CommonUtil.encode(mActivity.token));
            // The subscription is kept so onDestroyView can cancel it.
            subscription = new HttpUtils()
                    .getPost("", false, mActivity).login(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    Observer<ResultBean<LoginResultBean>> observer = new HttpUtils.RxObserver<ResultBean<LoginResultBean>>() {

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }

        @Override
        public void onSuccess(ResultBean<LoginResultBean> loginResultBeanResultBean) {
            // A null result is ignored, leaving state and screen unchanged.
            if (loginResultBeanResultBean != null) {
                if (loginResultBeanResultBean.resultCode == 0) {
                    // Result code 0 without data is handled like a failed login.
                    if (loginResultBeanResultBean.data == null) {
                        ContextTools.clearLoginData();
                        mActivity.showToast("登录有效期失效，请重新登录");
                        CommonUtil.openActicity(mActivity,
                                LoginActivity.class, null);
                    } else {
                        String token = loginResultBeanResultBean.data.token;
                        SharedPreferencesUtil.getInstance()
                                .putString("token", token);
                        // The returned user info is saved as JSON, and bindingCoach reads it back
                        // from preferences into mActivity.mUserInfo.
                        String userInfoStr = new Gson().toJson(loginResultBeanResultBean.data.userInfo);
                        SharedPreferencesUtil.getInstance().putString(
                                "user_info", userInfoStr);
                        SharedPreferencesUtil.getInstance().putBoolean(
                                "login_state", true);
                        bindingCoach();
                    }
                } else {
                    // Any non-zero result code clears login data and sends the user to
                    // LoginActivity.
                    ContextTools.clearLoginData();
                    mActivity.showToast("登录有效期失效，请重新登录");
                    CommonUtil.openActicity(mActivity,
                            LoginActivity.class, null);
                }
            }
        }
    };

    @Bind(R.id.lay_title)
    FrameLayout layTitle;

    /**
     * Uses the child fragment manager, so the replaced fragment lives inside this fragment's
     * lay_content container.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = this.getChildFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.lay_content, fragment);
        transaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
