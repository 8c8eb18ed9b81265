/*
 * Handles the outcome of a counter request made for a RiskPayController, writing into the owner's
 * payData and moving the counter activity on. Errors become toasts. Returned data is either routed
 * by its nextStep through CounterNavigator or handed to handlePayResultInfo. Event data with
 * options opens a dialog driven by CounterActionDispatcher, and onResult leads to the SMS screen.
 * isEnabled and release show and dismiss the loading indicator around the request.
 */
package com.talrinor.payment.jdpaysdk.util;

import android.widget.Toast;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.ui.pay.CounterActivity;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

import java.io.Serializable;

class CounterCallback extends BaseViewCallback {
    final RiskPayController owner;

    CounterCallback(RiskPayController riskPayController) {
        this.owner = riskPayController;
    }

    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        // Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(this.owner.activity, message, 1).show();
    }

    @Override
    public void onData(Object data, Serializable message) {
        // When verification is needed, the result is stored in payData and the next screen is
        // pushed according to nextStep; otherwise the activity handles the result directly. Both
        // paths cast data to CounterResult, so any other type throws ClassCastException.
        if (this.owner.payData.needVerify) {
            if (message != null) {
                this.owner.payData.extraData = message.toString();
            }
            this.owner.payData.payTypeCode = ((CounterResult) data).payTypeCode;
            if (message != null) {
                this.owner.payData.extraData = message.toString();
            }
            this.owner.payData.payResult = (CounterResult) data;
            CounterNavigator.navigate(this.owner.activity, "", ((CounterResult) data).nextStep, true, (CounterResult) data);
            return;
        }
        ((CounterActivity) this.owner.activity).handlePayResultInfo((CounterResult) data);
    }

    @Override
    public void onEventWithData(String action, String message, Object internal) {
        if (this.owner.fragment.isAdded()) {
            // A null or non-ConfigInfo payload, or one with no options, only shows the action text
            // as a toast.
            if (internal == null || !(internal instanceof ConfigInfo) || ListUtils.isEmpty(((ConfigInfo) internal).options)) {
                ToastHelper.makeText(action).show();
                return;
            }
            Tracker.onEvent(((ConfigInfo) internal).extra);
            DialogPresenter dialog = new DialogPresenter(this.owner.activity);
            // The dispatcher is attached before the dialog is delivered, so commands chosen in it
            // reach CounterActionDispatcher.
            dialog.setCallback(new CounterActionDispatcher(this, dialog));
            ((CounterActivity) this.owner.activity).deliverResultToWidget(action, (ConfigInfo) internal, dialog);
        }
    }

    @Override
    public boolean isEnabled() {
        return this.owner.activity.showLoadingMessage(null);
    }

    @Override
    public void release() {
        this.owner.activity.dismissLoading();
    }

    @Override
    public void onResult(Object obj, Serializable internal) {
        if (internal != null) {
            this.owner.payData.extraData = internal.toString();
        }
        if (obj != null && (obj instanceof CounterResult)) {
            this.owner.payData.payResult = (CounterResult) obj;
        }
        // bigSms is set to mirror useBigSms before the SMS fragment is shown.
        if (this.owner.payData.useBigSms) {
            this.owner.payData.payState.bigSms = true;
        } else {
            this.owner.payData.payState.bigSms = false;
        }
        ((CounterActivity) this.owner.activity).showSmsFragment();
    }
}
