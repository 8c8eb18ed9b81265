/*
 * A password field built on CPXInput. It masks or unmasks the inner edit text, shows a right-side
 * eye icon supplied by PasswordIconCallback, checks the text on demand and keeps the visibility
 * and strictness flags across state save and restore. Both constructors run initView after the
 * superclass is built, which installs the icon provider and applies the masked state. The provider
 * reads passwordShown and the cached hideIcon and showIcon fields, so each method here that
 * changes passwordShown stores it before asking the provider for a drawable.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.util.RegexUtil;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.edit.RightIconProvider;

/**
 * 密码输入框封装.
 */
public class CPXPasswordInput extends CPXInput {

    /** 明文显示. */
    boolean passwordShown = false;

    /** 是否启用严格密码校验. */
    private boolean strictCheck = false;

    /** 明文状态. */
    Drawable hideIcon = null;

    /** 密文状态. */
    Drawable showIcon = null;

    /** 右侧Icon处理类. */
    private RightIconProvider iconCallback = new PasswordIconCallback(this);

    /**
     * 默认显示模式.
     *
     * @param context
     */
    public CPXPasswordInput(Context context) {
        super(context);
        // This runs after super() returns, when field initializers such as iconCallback have
        // already run, so setRightIconLoader receives a non-null provider.
        this.initView(context);
    }

    /**
     * 默认显示模式.
     *
     * @param context
     * @param attrs
     */
    public CPXPasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    /**
     * 初始化界面.
     *
     * @param context
     */
    @SuppressLint("NewApi")
    protected void initView(Context context) {
        // The default password label is used only when no key text has been set yet.
        if(!this.hasKeyText()) {
            this.setKeyText(context.getString(StringRes.password));
        }
        this.edit.setId(IdRes.cp_input_pwd);
        this.setLongClickable(false);
        this.setRightIconLoader(this.iconCallback);
        // passwordShown is still false at this point, so the field starts masked and offers the
        // icon for revealing.
        this.setPasswordShow(this.passwordShown);
        this.setBackgroundResource(DrawableRes.pwd_input_bg);
    }

    @Override
    public boolean hasValue() {
        boolean $ = false;
        String  text   = this.getText();
        // Returns true only when the text passes RegexUtil with the current strictCheck. Otherwise
        // it focuses the edit and toasts errorTip, or the default format-error string when
        // errorTip is null or empty, so calling it has visible side effects.
        if (RegexUtil.isValidPassword(text, strictCheck)) {
            $ = true;
        }
        else {
            this.requestEditFocus();
            String tip = this.errorTip;
            if (TextUtils.isEmpty(tip)) {
                tip = SdkConfig.appContext.getString(StringRes.tip_format_error_password);
            }
            ToastHelper.makeText(tip).show();
        }
        return $;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a PasswordSavedState carries the two flags, stored as 1 or 0; any other state goes
        // straight to the superclass.
        if (state instanceof PasswordSavedState) {
            PasswordSavedState ss = (PasswordSavedState) state;
            // The superclass state is restored first, so setPasswordShow, which moves the cursor
            // to the end of the text, works on whatever the superclass restored.
            super.onRestoreInstanceState(ss.getSuperState());
            this.setPasswordShow(ss.showFlag == 1);
            this.strictCheck = ss.strictFlag == 1;
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PasswordSavedState ss = new PasswordSavedState(superState);
        ss.showFlag = this.passwordShown ? 1 : 0;
        ss.strictFlag = this.strictCheck   ? 1 : 0;
        return ss;
    }

    /*---------------------------------- 对外接口 ----------------------------------*/

    /**
     * 设置是否显示明文状态.
     *
     * @param passwordShown 显示明文.
     */
    public void setPassword(boolean passwordShown) {
        // Unlike setPasswordShow, this records the flag and swaps the right icon but leaves the
        // transformation method alone, so masking of the text does not change.
        this.passwordShown = passwordShown;
        Drawable dr = null;
        if (this.getRightIconLoader() != null) {
            dr = this.getRightIconLoader().getIcon();
        }
        this.edit.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        this.invalidate();
    }

    /**
     * 设置是否显示明文.
     *
     * @param shouldShow 是否显示.
     */
    public void setPasswordShow(boolean shouldShow) {
        if (shouldShow) {
            this.edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            this.edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.passwordShown = shouldShow;
        Drawable dr = null;
        if (this.getRightIconLoader() != null) {
            dr = this.getRightIconLoader().getIcon();
        }
        this.edit.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        // Puts the cursor after the last character once the transformation has been switched.
        this.edit.setSelection(this.getText().length());
    }

}
