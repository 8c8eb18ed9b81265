/*
 * Receives the outcomes of the combination page's payment submission and updates the fragment's
 * views and the shared PayData. isEnabled switches the pay image to a loading animation when the
 * request starts. onData swaps that for a success animation, then either navigates to a further
 * check step or hands the result to the activity one second later. onEventWithData shows a
 * configured result dialog whose actions go to ResultDialogListener, onResult moves on to the SMS
 * step, and onEventDetail shows the error as a toast.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import java.io.Serializable;

import com.talrinor.payment.jdpaysdk.DrawableRes;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class CombinationPayUiCallback extends BaseViewCallback {
    final CombinationPayFragment owner;

    CombinationPayUiCallback(CombinationPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        ToastHelper.makeText(message).show();
        // Records the failure in the shared passwordMode field.
        owner.dataHolder.passwordMode = "JDP_PAY_FAIL";
    }

    @Override
    public void onData(Object data, Serializable message) {
        // Skipped when the fragment is no longer added, so no view update or navigation happens
        // after the page is gone.
        if (owner.isAdded()) {
            // Loading the success animation drawable can run out of memory; in that case only the
            // success text is set.
            try {
                owner.loadingAnimation.stop();
                owner.payImage.setImageResource(DrawableRes.jd_button_ok);
                owner.payButton.setText("");
                owner.loadingAnimation = (AnimationDrawable) owner.payImage.getDrawable();
                owner.loadingAnimation.start();
                owner.payText.setText(StringRes.pay_ok);
            } catch (OutOfMemoryError e) {
                owner.payText.setText(StringRes.pay_ok);
            }

            // When pendingCheck is set, the result and the message text are saved and the user is
            // sent to the step named by nextStep. Otherwise success is recorded and
            // DelayedSuccessRunnable hands the result to the activity after 1000 ms.
            if (owner.dataHolder.pendingCheck) {
                owner.dataHolder.checkPasswordToken = ((CounterResult) data).nextStep;
                owner.dataHolder.payResult = (CounterResult) data;
                String d = "";
                if (message != null) {
                    d = message.toString();
                }
                owner.dataHolder.payInfoDesc = d;
                CounterNavigator.navigate(owner.getActivity(), "", owner.dataHolder.checkPasswordToken, true, (CounterResult) data);
            } else {
                owner.dataHolder.passwordMode = "JDP_PAY_SUCCESS";
                new Handler().postDelayed(new DelayedSuccessRunnable(this, data), 1000);
            }
        }
    }

    @Override
    public void onEventWithData(String evTitle, String evDesc, Object evData) {
        if (owner.isAdded()) {
            // Only a ConfigInfo with at least one option gets a dialog; anything else falls back
            // to a toast of the title.
            if (evData != null && evData instanceof ConfigInfo
                    && !ListUtils.isEmpty(((ConfigInfo) evData).options)) {
                Tracker.track(((ConfigInfo) evData).extra);
                DialogPresenter dp = new DialogPresenter(owner.activity);

                dp.setCallback(new ResultDialogListener(this, dp));

                ((CounterActivity) owner.activity).deliverResultToWidget(evTitle, (ConfigInfo) evData, dp);
            } else {
                ToastHelper.makeText(evTitle).show();
            }
        }
    }

    /**
     * Starts the loading animation and always returns true, even when an OutOfMemoryError stopped
     * the drawable from loading.
     */
    @Override
    public boolean isEnabled() {
        try {
            owner.payImage.setImageResource(DrawableRes.jd_button_loading);
            owner.loadingAnimation = (AnimationDrawable) owner.payImage.getDrawable();
            owner.loadingAnimation.start();
            owner.payText.setText(StringRes.pay_loading);
            owner.payButton.setText("");
        } catch (OutOfMemoryError e) {

        }
        return true;
    }

    @Override
    public void release() {
        if (!owner.isAdded()) {
            //这个界面已经取消
            return;
        }
    }

    /**
     * Keeps the data if it is a CounterResult, stores the description (an empty string when it is
     * null), disables payState and asks the activity for the SMS step.
     */
    @Override
    public void onResult(Object data, Serializable desc) {
        if (data != null && data instanceof CounterResult) {
            owner.dataHolder.payResult = (CounterResult) data;
        }
        owner.dataHolder.payInfoDesc = desc != null ? desc.toString() : "";
        owner.dataHolder.payState.enabled = false;
        ((CounterActivity) owner.activity).showSmsFragment();
    }

}
