/*
 * Builds and drives the birthday-check payment page for a fragment. createView stores the activity
 * and fragment, inflates the layout, and wires up the birthday input, the secure number keyboard,
 * the confirm button and the title bar. The status icon and text then move through three states.
 * showLoading starts a loading animation; showSuccess plays the success animation and posts
 * SendOkRunnable once it ends; hideLoading returns to the shield icon and the confirm text.
 * Callers attach behaviour through setConfirmListener and setPayCallback.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.IdRes;
import com.talrinor.payment.jdpaysdk.LayoutRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseActivity;
import com.talrinor.payment.jdpaysdk.counter.base.BaseFragment;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.jdpaysdk.widget.CPButton;
import com.talrinor.payment.jdpaysdk.widget.CPSecurityKeyBoard;
import com.talrinor.payment.jdpaysdk.widget.KeyBoardMode;
import com.talrinor.payment.jdpaysdk.widget.image.CPImageView;
import com.talrinor.payment.jdpaysdk.widget.input.CPBirthDayInput;
import com.talrinor.payment.jdpaysdk.widget.title.CPTitleBar;

public class BirthdayCheckView {

    private final int messageWhat = 0x1;

    private PayState payState = null;
    BaseActivity activity = null;
    private BaseFragment fragment = null;
    private final PayData payData;


    private CPImageView iconView;
    private TextView statusText;
    CircleFinishListener payCallback;

    // main view

    private TextView tipText;

    private CPTitleBar titleBar;

    CPButton confirmButton;

    public CPBirthDayInput birthdayInput;

    private AnimationDrawable animation;
    private CPSecurityKeyBoard keyboard;

    public BirthdayCheckView(PayState state, PayData payData) {
        payState = state;
        this.payData = payData;
    }

    /**
     * Runs SendOkRunnable after the success animation; LoadingHandler is given this view.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new LoadingHandler(this);


    private void initViews(View view) {
        birthdayInput = (CPBirthDayInput) view.findViewById(IdRes.edit_birthday);
        confirmButton = (CPButton) view.findViewById(IdRes.btn_sure);
        iconView = (CPImageView) view.findViewById(IdRes.jdpay_check_birtyday_img_pay);
        iconView.loadResourceImage("", DrawableRes.jdpay_shield_white_icon);
        statusText = (TextView) view.findViewById(IdRes.jdpay_check_birtyday_txt_pay);
        statusText.setText(StringRes.jdpay_common_confirm_pay);

       tipText = (TextView)view.findViewById(IdRes.txt_tip);
        // Reads payData.payResult.channel, so the pay result must be set before createView is
        // called.
        tipText.setText(payData.payResult.channel.tip);

        titleBar = (CPTitleBar)view.findViewById(IdRes.jdpay_pay_check_title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().loadResourceImage("", DrawableRes.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);

        titleBar.getTitleLeftImg().setOnClickListener(new BackClickListener(this));


        keyboard = (CPSecurityKeyBoard)view.findViewById(IdRes.security_keyboard);
        // Needs the activity, which createView assigns before it calls initViews.
        keyboard.init(activity);
        keyboard.registerEditText(birthdayInput.getEdit(), KeyBoardMode.NUMBER);
        if (confirmButton != null) {
            confirmButton.addVerifier(birthdayInput);
        }

        keyboard.setOnKeyBordFinishLisener(new KeyboardFinishListener(this));


        // The right button is hidden here, and setTitle also hands the title bar to the activity.
        setTitle(activity.getResources().getString(StringRes.jdpay_pay_birthday_title),false);

    }

    private void setTitle(String title, boolean isBackVisibility){
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleRightBtn().setVisibility(isBackVisibility?View.VISIBLE:View.GONE);
        activity.setTitleBar(titleBar);
    }

    public View createView(BaseActivity activity, BaseFragment fragment,
                           LayoutInflater inflater, ViewGroup container) {
        // Without an activity or an inflater, no view is built and the caller gets null; the
        // fields stay unchanged.
        if (activity == null || inflater == null) {
            return null;
        }
        this.activity = activity;
        this.fragment = fragment;
        View view = inflater.inflate(LayoutRes.jdpay_pay_check_birthday_fragment, container, false);
        initViews(view);
        return view;
    }

    public void showLoading() {
        // set icon
        iconView.setImageResource(DrawableRes.jd_button_loading);
        // The cast requires jd_button_loading to be an animation drawable; showSuccess and
        // hideLoading later stop the animation stored in this field.
        animation = (AnimationDrawable)iconView.getDrawable();
        animation.start();
        // set text
        statusText.setText(StringRes.pay_loading);
    }


    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setPayCallback(CircleFinishListener callback) {
        payCallback = callback;
    }

    public void showSuccess() {
        // Stops the running loading animation; animation must already be set, either by
        // showLoading or by hideLoading.
        animation.stop();
        // The post delay is the sum of all frame durations: ten frames of 50 ms give 500 ms, so
        // the next step waits until the success animation has played once.
        long duration = 0;
        iconView.setImageResource(DrawableRes.jd_button_ok);

        animation = (AnimationDrawable)iconView.getDrawable();
        animation.start();
        // calculate duration
        for(int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }

        statusText.setText(StringRes.pay_ok);

        // handler 处理下一步方法
        handler.postDelayed(new SendOkRunnable(this), duration);
    }

    public void hideLoading(){
        try {
            // When no animation was started, the icon's current drawable is used; if it is not an
            // AnimationDrawable, the cast throws and the catch path restores the same icon and
            // text.
            if (animation == null) {
                animation = (AnimationDrawable)iconView.getDrawable();
            }
            animation.stop();
            iconView.setImageResource(DrawableRes.jdpay_shield_white_icon);
            statusText.setText(com.talrinor.payment.jdpaysdk.StringRes.counter_pay_comfirm);
        } catch (Exception e) {
            // Clearing the field makes a later hideLoading try the icon's drawable again instead
            // of reusing a stale animation.
            animation = null;
            iconView.setImageResource(DrawableRes.jdpay_shield_white_icon);
            statusText.setText(com.talrinor.payment.jdpaysdk.StringRes.counter_pay_comfirm);
        }
    }


}
