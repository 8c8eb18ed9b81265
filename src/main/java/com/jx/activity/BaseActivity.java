/*
 * Base for the app's screens: it fixes portrait orientation, removes the window title, registers
 * each screen with AppManager and tints the status bar. setContentView looks up the shared title
 * bar views by id, loads the stored user info and token, then calls the subclass's initView, so
 * subclasses must call it in onCreate and can use those fields from initView on. onResume reloads
 * the same stored values, and onDestroy drops the references and passes the screen to
 * AppManager.finishActivity.
 */
package com.jx.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import com.google.gson.Gson;
import com.jx.R;
import com.jx.applocation.AppManager;
import com.jx.bean.UserInfo;
import com.jx.utils.ContextTools;
import com.jx.utils.LogUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.utils.ToastTools;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

public abstract class BaseActivity extends FragmentActivity
{


    public abstract void initView();

    public TextView mTvTitle;


    protected TextView mTvRightTitle;

    protected ImageView mBtnNext;

    public UserInfo mUserInfo;

    public String token;

    public Gson gson;

    protected RelativeLayout mLayoutBack;

    public Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run before any setContentView because subclasses call super.onCreate first, which
        // requestWindowFeature needs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppManager.getAppManager().addActivity(BaseActivity.this);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        setStatusBarTintResource(R.color.title_bar_bg);
    }

    /**
     * 获取右边标题
     * <p>
     * <p>
     * 获取布局类下面的标题
     */
    public TextView getmTvRightTitle() {
        return mTvRightTitle;
    }


    /**
     * Clears the fields set in setContentView and onResume, then calls AppManager.finishActivity
     * with this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mTvTitle = null;
        mBtnNext = null;
        mTvRightTitle = null;
        mLayoutBack = null;
        mUserInfo = null;
        token = null;
        gson = null;
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Each title-bar view is null when the layout lacks its id, which is why setOnClick checks
     * each one. If parsing user_info throws, the text is logged and ContextTools.clearLoginData
     * runs; initView is still called after the try block in both cases.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mTvTitle = (TextView) findViewById(R.id._tv_title);
        mTvRightTitle = (TextView) findViewById(R.id.tv_right_title);
        mBtnNext = (ImageView) findViewById(R.id.btn_next);
        mLayoutBack = (RelativeLayout) findViewById(R.id.left);
        String uesrInfoStr = SharedPreferencesUtil.getInstance().getString("user_info", "");
        try {
            gson = new Gson();
            // An empty stored value leaves mUserInfo as it was, which is null on first use; token
            // likewise keeps its earlier value when the stored token is empty.
            if (!TextUtils.isEmpty(uesrInfoStr)) {
                mUserInfo = gson.fromJson(uesrInfoStr, UserInfo.class);
            }
            String tokenStr = SharedPreferencesUtil.getInstance().getString("token", "");
            if (!TextUtils.isEmpty(tokenStr)) {

                token = tokenStr;
            }
        } catch (Exception e) {
            LogUtil.LogE(BaseActivity.class,uesrInfoStr);
            ContextTools.clearLoginData();
        }
        initView();
    }


    /**
     * 获取标题
     * <p>
     * <p>
     * 获取布局类下面的标题
     */
    public TextView getmTvTitle() {
        return mTvTitle;
    }

    /**
     * 获取右边图片按钮
     * <p>
     * <p>
     * 获取布局类下面的ImageView
     */
    public ImageView getmBtnNext() {
        return mBtnNext;
    }

    /**
     * 获取返回按钮
     * <p>
     * <p>
     * 获取布局类下面的RelativeLayout
     */
    public RelativeLayout getmLayoutBack() {
        return mLayoutBack;
    }

    /**
     * 设置Click监听器
     */
    public void setOnClick(View.OnClickListener onClickListener) {
        if (mBtnNext != null)
            mBtnNext.setOnClickListener(onClickListener);
        if (mLayoutBack != null)
            mLayoutBack.setOnClickListener(onClickListener);
        if (mTvRightTitle != null)
            mTvRightTitle.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        String uesrInfoStr = SharedPreferencesUtil.getInstance().getString("user_info", "");
        try {
            if (!TextUtils.isEmpty(uesrInfoStr)) {

                mUserInfo = gson.fromJson(uesrInfoStr, UserInfo.class);
            }

            String tokenStr = SharedPreferencesUtil.getInstance().getString("token", "");
            if (!TextUtils.isEmpty(tokenStr)) {

                token = tokenStr;
            }
        } catch (Exception e) {
            ContextTools.clearLoginData();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts portrait back if the requested orientation was changed while the screen was shown.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 设置状态栏颜色
     *
     * @param resId
     *            颜色Id
     */
    public void setStatusBarTintResource(int resId) {
        // Tints the status bar with the given color resource through SystemBarTintManager;
        // onCreate passes title_bar_bg.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(resId);
    }

    /**
     * Sets the status bar transparent
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags.
        // Example: with on false, the result is flags & ~bits, so only that bit is removed.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     *
     * @param resId 通过资源ID显示Toast提示内容
     */
    public void showToast(int resId) {
        // Resolves the string resource, then shows it through ToastTools, the same way the String
        // overload does.
        String string = getString(resId);
        ToastTools.showToast(this, string);
    }

    /**
     *
     * @param msg 通过字符串显示Toast消息
     */
    public void showToast(String msg) {
        ToastTools.showToast(this, msg);
    }


}
