/*
 * View callback for the main pay request. While the model's pendingCheck flag is on, a result is
 * stored in the model with its description, loading is marked, and the navigator moves to the
 * result's nextStep. Otherwise the activity handles the result directly. onResult opens the SMS
 * screen with needSms set true. isEnabled shows the loading message and release dismisses it.
 * Errors are toasted, and a ConfigInfo with options opens a dialog handled by
 * DialogActionListener.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.widget.Toast;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import java.io.Serializable;

class PayCallback extends BaseViewCallback {
    final CounterActivity activity;

    PayCallback(CounterActivity counterActivity) {
        super();
        this.activity = counterActivity;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        // The message is shown with no exit, so the user stays on the current page.
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onData(Object data, Serializable message) {

        if (activity.model.pendingCheck) {
            // A null message leaves the previous payInfoDesc in place.
            if (message != null) {
                activity.model.payInfoDesc = message.toString();
            }

            activity.model.payTypeCode = ((CounterResult) data).payTypeCode;
            if (message != null) {
                activity.model.payInfoDesc = message.toString();
            }
            activity.model.payResult = (CounterResult) data;

            activity.model.loading = true;
            // Navigation follows the result's own nextStep and passes true, unlike
            // CheckPwdCallback, which passes the stored password token and false.
            CounterNavigator.navigate(activity, "", ((CounterResult) data).nextStep, true, (CounterResult) data);

        } else {
            activity.handlePayResultInfo((CounterResult) data);
        }
    }

    @Override
    public boolean isEnabled() {
        // The request's go-ahead is whatever showLoadingMessage returns.
        return activity.showLoadingMessage(null);
    }

    @Override
    public void release() {
        activity.dismissLoading();
    }

    @Override
    public void onResult(Object obj, Serializable str) {
        // Unlike CheckPwdCallback, a null description leaves payInfoDesc unchanged instead of
        // clearing it.
        if (str != null) {
            activity.model.payInfoDesc = str.toString();
        }
        if (obj != null) {
            if (obj instanceof CounterResult) {

                activity.model.payResult = (CounterResult) obj;

            }
        }
        activity.model.smsInfo.needSms = true;
        activity.model.loading = true;
        activity.showSmsFragment();
    }

    @Override
    public void onEventWithData(String responseStr, String message, Object obj) {

        // Without a ConfigInfo that has options only a toast is shown, and the activity stays
        // open, unlike in CheckPwdCallback.
        if (obj == null || !(obj instanceof ConfigInfo) || ListUtils.isEmpty(((ConfigInfo) obj).options)) {

            ToastHelper.makeText(responseStr).show();
        } else {
            Tracker.track(((ConfigInfo) obj).extra);
            DialogPresenter dialogPresenter = new DialogPresenter(activity);
            dialogPresenter.setCallback(new DialogActionListener(this, dialogPresenter));
            activity.deliverResultToWidget(responseStr, (ConfigInfo) obj, dialogPresenter);
        }
    }

}
