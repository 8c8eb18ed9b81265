/*
 * View callback for the password-check step. If a result's nextStep is "JDP_CHECKPWD", or the
 * model's pendingCheck flag is off, the password screen is shown. Otherwise the result and its
 * description go into the model, the navigator proceeds with the stored password token, and the
 * activity handles the result. onResult stores data and opens the SMS screen with needSms false.
 * Event errors toast and exit, and a ConfigInfo with options opens a dialog wired to
 * PayActionListener.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import java.io.Serializable;

class CheckPwdCallback extends BaseViewCallback {
    final CounterActivity activity;

    CheckPwdCallback(CounterActivity counterActivity) {
        super();
        this.activity = counterActivity;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {

        if (message.contains("")) {
            Tracker.track("");
        }
        ToastHelper.makeText(message).show();
        activity.exitPage(errorCode);
    }

    @Override
    public void onData(Object data, Serializable message) {
        // data must be a CounterResult; the cast throws otherwise, and null data throws
        // NullPointerException on the field access.
        if ("JDP_CHECKPWD".equals(((CounterResult) data).nextStep)) {
            activity.showPasswordFragment();
        } else {

            // pendingCheck decides between finishing the flow with this result and asking for the
            // password again.
            if (activity.model.pendingCheck) {

                activity.model.payTypeCode = ((CounterResult) data).payTypeCode;

                activity.model.payResult = (CounterResult) data;
                if (message != null) {
                    activity.model.payInfoDesc = message.toString();
                }

                // Navigation uses the model's checkPasswordToken rather than the result's
                // nextStep, and passes false where PayCallback passes true.
                CounterNavigator.navigate(activity, "", activity.model.checkPasswordToken, false, (CounterResult) data);
                activity.handlePayResultInfo((CounterResult) data);


            } else {

                activity.showPasswordFragment();
            }
        }
    }


    @Override
    public void onResult(Object obj, Serializable str) {


        // A non-CounterResult object is ignored, leaving any earlier payResult in the model.
        if (obj != null) {
            if (obj instanceof CounterResult) {
                activity.model.payResult = (CounterResult) obj;
            }
        }
        // A null description becomes the empty string, so payInfoDesc is overwritten on every
        // call.
        String strDesc = "";
        if (str != null) {
            strDesc = str.toString();
        }
        activity.model.payInfoDesc = strDesc;
        activity.model.smsInfo.needSms = false;
        activity.showSmsFragment();
    }

    @Override
    public boolean isEnabled() {
        // Clears the model's enabled flag while the request runs and always returns true.
        activity.model.enabled = false;
        return true;
    }

    @Override
    public void release() {
        // Restores the flag cleared in isEnabled and hides the loading indicator.
        activity.model.enabled = true;
        activity.dismissLoading();
    }

    @Override
    public void onEventWithData(String responseStr, String message, Object obj) {
        // Without a ConfigInfo carrying at least one option there is nothing to offer in a dialog,
        // so the response text is toasted and the activity closes.
        if (obj == null || !(obj instanceof ConfigInfo) || ListUtils.isEmpty(((ConfigInfo) obj).options)) {

            ToastHelper.makeText(responseStr).show();
            activity.finish();
        } else {
            Tracker.track(((ConfigInfo) obj).extra);
            DialogPresenter dialogPresenter = new DialogPresenter(activity);
            // The listener is given this callback so its commands reach the same activity.
            dialogPresenter.setCallback(new PayActionListener(this, dialogPresenter));
            activity.deliverResultToWidget(responseStr, (ConfigInfo) obj, dialogPresenter);
        }
    }

}
