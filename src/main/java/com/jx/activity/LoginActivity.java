/*
 * Login screen that locks itself to portrait, tints the status bar, finds its views and then hands
 * itself to a LoginController. The activity holds no login logic of its own. The getters expose
 * the phone and code fields and the countdown and voice-code texts, setOnClick puts one listener
 * on the four clickable views, and showToast lets callers report messages. initView must run
 * before the controller is created, because the getters and setOnClick return or use the fields it
 * fills.
 */
package com.jx.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import com.jx.applocation.AppManager;
import com.jx.controller.LoginController;
import com.jx.utils.ToastTools;
import com.jx.widget.ClearEditText;

public class LoginActivity extends Activity {

    private ClearEditText mEtPhome;
    private TextView mTvLogin;
    private TextView mTvCode;
    private EditText mEtCode;
    private LinearLayout mLayLeftBack;
    private TextView tvTimeCountdown;
    private TextView tvVoivceVerificationCode;

    public TextView getTvTimeCountdown() {
        return tvTimeCountdown;
    }

    public TextView getTvVoivceVerificationCode() {
        return tvVoivceVerificationCode;
    }

    public EditText getmEtCode() {
        return mEtCode;
    }

    public ClearEditText getmEtPhome() {
        return mEtPhome;
    }

    public TextView getmTvCode() {
        return mTvCode;
    }

    public void initView() {
        mEtPhome = (ClearEditText) findViewById(R.id.etPhome);
        mTvLogin = (TextView) findViewById(R.id.tvLogin);
        mTvCode = (TextView) findViewById(R.id.tvCode);
        mEtCode = (EditText) findViewById(R.id.etCode);
        mLayLeftBack = (LinearLayout) findViewById(R.id.layLeftBack);
        tvTimeCountdown = (TextView) findViewById(R.id.tvTimeCountdown);
        tvVoivceVerificationCode = (TextView) findViewById(R.id.tvVoivceVerificationCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The translucent status flag exists from API 19 on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        // Registers this activity with AppManager's shared instance.
        AppManager.getAppManager().addActivity(this);
        // With the translucent flag set, the tint manager colours the area behind the status bar
        // using the green colour resource.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.green);
        setContentView(R.layout.activity_login);
        initView();
        // Created after initView so that its calls to the getters and setOnClick find filled
        // fields; the activity keeps no reference to it.
        new LoginController(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the flag bit and AND with its complement clears it, so other window flags
            // stay as they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * One listener serves the login, code request, back and voice-code views, so it must tell them
     * apart by the view it receives.
     */
    public void setOnClick(View.OnClickListener onClick) {
        mTvLogin.setOnClickListener(onClick);
        mTvCode.setOnClickListener(onClick);
        mLayLeftBack.setOnClickListener(onClick);
        tvVoivceVerificationCode.setOnClickListener(onClick);
    }

    public void showToast(String str) {
        ToastTools.showToast(this, str);

    }

    /**
     * Resolves the string resource and passes the text to the other overload.
     */
    public void showToast(int id) {
        showToast(getString(id));
    }
}
