/*
 * Drives the settings screen of the main activity. It registers itself as the click handler, fills
 * the header and version views from saved login and update data, and routes each tapped row to a
 * screen, a web page, the login screen or an update download. The constructor also fetches share
 * content in the background. That result lands in shareBean on the main thread, and the share row
 * does nothing until it arrives. Login state is read from shared preferences on each refresh and
 * click, so a change saved there takes effect on the next refresh or click.
 */
package com.jx.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.jx.R;
import com.jx.activity.FeedBackActivity;
import com.jx.activity.LoadUrlAct;
import com.jx.activity.LoginActivity;
import com.jx.activity.MainActivity;
import com.jx.activity.MyCoachActivity;
import com.jx.activity.MyReservationActivity;
import com.jx.activity.ServiceActivity;
import com.jx.activity.UserinfoActivity;
import com.jx.bean.ResultBean;
import com.jx.bean.ShareBean;
import com.jx.bean.UpdateInfo;
import com.jx.fragment.SettingFragment;
import com.jx.http.HttpUtils;
import com.jx.utils.ApkDownloadTools;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.ShareWindows;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点击事件的控制器
 */

public class FragmentSettingController implements View.OnClickListener {
    SettingFragment mFragment;
    MainActivity mActivity;
    public Subscription subscription;
    /**
     * Created on the first update tap and reused afterwards, so cancelNotification reaches the
     * same downloader.
     */
    private ApkDownloadTools apkDownloadTools = null;
    /**
     * Stays null until a successful share response arrives; while it is null the share row ignores
     * taps.
     */
    ShareBean shareBean = null;
    Observer<ResultBean<ShareBean>> shareObserver = new HttpUtils.RxObserver<ResultBean<ShareBean>>() {
        @Override
        public void onSuccess(ResultBean<ShareBean> bean) {
            // Accepts the payload only when resultCode is 0 and data is present; any other
            // response leaves the previous shareBean in place.
            if (bean != null && bean.resultCode == 0 && bean.data != null)
                shareBean = bean.data;
        }

        @Override
        public void onError(Throwable e) {
            // Errors are left to the base observer, and shareBean is not changed.
            super.onError(e);
        }
    };

    public Gson gson = new Gson();

    public FragmentSettingController(SettingFragment mFragment) {
        this.mFragment = mFragment;
        // Must be set before shareInfo and initView, which both use mActivity; the cast throws if
        // the fragment is hosted by any other activity.
        mActivity = (MainActivity) mFragment.getActivity();
        mFragment.setOnclick(this);
        shareInfo();
        initView();
    }

    private void initSelfClass(boolean is) {

        mFragment.getViewHolder().layJoinQQGroup.setVisibility(is ? View.VISIBLE : View.GONE);
        // The inverted test gives the same result as the line above, so the group row and its
        // companion view always share visibility.
        mFragment.getViewHolder().layLineTopQq.setVisibility(!is ? View.GONE : View.VISIBLE);
    }

    public void cancelNotification() {
        // Does nothing if no update was ever started from this screen.
        if (apkDownloadTools != null)
            apkDownloadTools.cancelNotification();
    }


    public void initView() {
        boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("login_state", false);
        // A true login flag without loaded user info is treated as logged out for the header.
        if (isLogin && mActivity.mUserInfo != null) {
            mFragment.getViewHolder().tvLogin.setVisibility(View.GONE);
            mFragment.getViewHolder().tvName.setVisibility(View.VISIBLE);
            mFragment.getViewHolder().tvName.setText(mActivity.mUserInfo.realname);
            ImageLoader.getInstance().displayImage(mActivity.mUserInfo.headPic, mFragment.getViewHolder().imvHead, CommonUtil.headImageOptions(R.drawable.default_head));
            // The group row shows only for a paid self-support user: is_self_support must be
            // non-null and equal to 1, and is_pay must be 1.
            if (mActivity.mUserInfo.is_self_support != null && mActivity.mUserInfo.is_self_support == 1
                    && mActivity.mUserInfo.is_pay == 1) {
                initSelfClass(true);
            } else {
                initSelfClass(false);
            }
        } else {
            ImageLoader.getInstance().displayImage("asdfgh", mFragment.getViewHolder().imvHead, CommonUtil.headImageOptions(R.drawable.default_head));
            // Logged out: the login prompt replaces the name, and the group row is hidden.
            mFragment.getViewHolder().tvLogin.setVisibility(View.VISIBLE);
            mFragment.getViewHolder().tvName.setVisibility(View.GONE);
            initSelfClass(false);
        }
        String updateJson = SharedPreferencesUtil.getInstance().getString("new_version_info", "");
        // With no saved update info, the version label and icon are left as they are.
        if (!TextUtils.isEmpty(updateJson)) {
            UpdateInfo updateInfo = gson.fromJson(updateJson, com.jx.bean.UpdateInfo.class);
            // Example: a saved VersionCode of 12 against an installed 11 shows the new-version
            // label and icon, while 11 against 11 shows "V " plus the version name in the
            // text_gray color.
            if (updateInfo != null && updateInfo.VersionCode > CommonUtil.getVersionCode(mActivity)) {
                mFragment.getViewHolder().tvVersion.setText("发现新版本");
                mFragment.getViewHolder().imvVersion.setVisibility(View.VISIBLE);
                mFragment.getViewHolder().tvVersion.setTextColor(mActivity.getResources().getColor(R.color.text_new_version));
            } else {
                mFragment.getViewHolder().tvVersion.setText("V " + CommonUtil.getVersionName(mActivity));
                mFragment.getViewHolder().imvVersion.setVisibility(View.INVISIBLE);
                mFragment.getViewHolder().tvVersion.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
            }
        }
    }

    /****************
     *
     * 发起添加群流程，调用后即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 是否成功打开手Q
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as is, without encoding, to a query string that is already
        // URL-encoded inside the scheme URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            mActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            mActivity.showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Read on each click, so every branch sees the current saved login flag.
        boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("login_state", false);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.imv_head:
                if (isLogin) {
                    Intent intent = new Intent(mFragment.getActivity(), UserinfoActivity.class);
                    // Started from the activity, so the result returns to its onActivityResult
                    // under REQUEST_CODE_USER_INFO.
                    mFragment.getActivity().startActivityForResult(intent, Constans.REQUEST_CODE_USER_INFO);
                } else {
                    // A logged-out tap opens login with a "key" extra naming the intended
                    // destination; the rows below repeat this pattern.
                    bundle = new Bundle();
                    bundle.putString("key", "info");
                    openLogin(bundle);
                }
                break;
            case R.id.lay_my_order:
                if (isLogin) {
                    bundle = new Bundle();
                    bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=myOrderList");
                    CommonUtil.openActicity(mFragment.getmActivity(), LoadUrlAct.class, bundle);
                }else{
                    bundle = new Bundle();
                    bundle.putString("key", "myOrder");
                    openLogin(bundle);
                }
                break;
            case R.id.lay_my_event:
                if (isLogin) {
                    bundle = new Bundle();
                    bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=myTicket");
                    bundle.putString("tag", "event");
                    CommonUtil.openActicity(mFragment.getmActivity(), LoadUrlAct.class, bundle);
                }else{
                    bundle = new Bundle();
                    bundle.putString("key", "myEvent");
                    openLogin(bundle);
                }
                break;
            case R.id.lay_my_ous:
                if (isLogin) {
                    bundle = new Bundle();
                    bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao");
                    bundle.putString("tag", "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao");
                    CommonUtil.openActicity(mFragment.getmActivity(), LoadUrlAct.class, bundle);
                }else{
                    bundle = new Bundle();
                    bundle.putString("key", "jsxy/app/3.2.0/index.php?m=Wap&c=Index&a=mybaitiao");
                    openLogin(bundle);
                }
                break;
            case R.id.lay_my_coach:
                // Unlike the other gated rows, this one also needs loaded user info; a logged-in
                // user without it is still sent to login.
                if (isLogin && mActivity.mUserInfo != null) {
                    // An empty or null coachId means no coach is assigned, so only a toast is
                    // shown.
                    if (TextUtils.isEmpty(mActivity.mUserInfo.coachId)) {
                        mActivity.showToast("您还没有教练");
                    } else
                        CommonUtil.openActicity(mFragment.getmActivity(), MyCoachActivity.class, null);
                }else{
                    bundle = new Bundle();
                    bundle.putString("key", "myCoach");
                    openLogin(bundle);
                }
                break;
            case R.id.lay_my_adviser:
                // Opens without a login check, as do the agreement, feedback, group, about,
                // version and share rows.
                CommonUtil.openActicity(mActivity, ServiceActivity.class, null);
                break;
            case R.id.lay_my_reservation:
                if (isLogin) {
                    CommonUtil.openActicity(mFragment.getmActivity(), MyReservationActivity.class, null);
                }else{
                    bundle = new Bundle();
                    bundle.putString("key", "my_reservation");
                    openLogin(bundle);
                }
                break;
            case R.id.lay_my_agreement:
                bundle = new Bundle();
                bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + Constans.pxxy);
                CommonUtil.openActicity(mFragment.getmActivity(), LoadUrlAct.class, bundle);
                break;
            case R.id.lay_my_commemt:
                CommonUtil.openActicity(mFragment.getActivity(), FeedBackActivity.class, null);
                break;
            case R.id.lay_join_q_q_group://加入QQ群
                // The return value is ignored, because joinQQGroup already reports failure with a
                // toast.
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                break;
            case R.id.lay_about_1217:
                bundle = new Bundle();
                bundle.putString("url", HttpUtils.dynamicBaseUrlForH5() + Constans.me1217);
                CommonUtil.openActicity(mFragment.getmActivity(), LoadUrlAct.class, bundle);
                break;
            case R.id.lay_version:
                String updateJson = SharedPreferencesUtil.getInstance().getString("new_version_info", "");
                if (!TextUtils.isEmpty(updateJson)) {
                    UpdateInfo updateInfo = gson.fromJson(updateJson, com.jx.bean.UpdateInfo.class);
                    if (updateInfo != null) {
                        // Only a saved version newer than the installed one starts anything;
                        // otherwise the tap does nothing.
                        if (updateInfo.VersionCode > CommonUtil.getVersionCode(mActivity)) {
                            if (apkDownloadTools == null)
                                apkDownloadTools = new ApkDownloadTools(mActivity);
                            apkDownloadTools.setShowToash(false);
                            apkDownloadTools.setUpdateInfo(updateInfo, false);
                        }
                    }
                }
                break;
            case R.id.lay_share:
                if (shareBean != null) {
                    ShareWindows sw = new ShareWindows(mActivity, shareBean.title, shareBean.describe,
                            shareBean.img_link, shareBean.share_url);
                    // The window is anchored to the head image view but placed at the bottom with
                    // zero offsets.
                    sw.showShareWindow().showAtLocation(mFragment.getViewHolder().imvHead, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_login:
                // When already logged in this tap does nothing; otherwise login opens with no
                // extra bundle.
                if (!isLogin) {
                    openLogin(null);
                }
                break;
        }
    }

    public void openLogin(Bundle bundle) {
        // A null bundle is passed straight through to openActicity.
        CommonUtil.openActicity(mFragment.getActivity(), LoginActivity.class, bundle);
    }


    /**************************************************************
     * 请求分享信息
     ***************************************************************/
    public void shareInfo() {
        // The request runs on the IO scheduler and delivers to shareObserver on the main thread,
        // where onClick reads shareBean; the Subscription is stored in the public field.
        subscription = new HttpUtils().getPost("", false, mActivity)
                .getShareAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareObserver);
    }
}
