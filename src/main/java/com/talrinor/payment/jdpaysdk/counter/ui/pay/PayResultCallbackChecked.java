/*
 * Receives the outcomes of a pay request made from BirthdayPayFragment and drives its birthdayView
 * and the hosting CounterActivity. isEnabled shows the loading state before a request, and each
 * outcome hides it, except the plain success path, which switches to the success animation and
 * defers result handling to PayCheckedLoadingCallback. Every view call catches OutOfMemoryError so
 * a failed animation does not stop the flow; in onData the fallback handles the result at once.
 * Results are written into the fragment's payData.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import java.io.Serializable;

import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class PayResultCallbackChecked extends BaseViewCallback {
    final BirthdayPayFragment fragment;

    PayResultCallbackChecked(BirthdayPayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onEventDetail(int resultCode, String message, String errorCode) {
        try {
            fragment.birthdayView.hideLoading();
        } catch (OutOfMemoryError e) {
        }
        ToastHelper.makeText(message).show();
    }


    @Override
    public void onData(Object data, Serializable message) {
        // Callbacks that arrive after the fragment is detached are dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // A null result yields an empty code, so it skips the password branch.
        String code = data!=null ?((CounterResult)data).checkPasswordToken: "";
        if("JDP_CHECKPWD".equals(code)) {
            try {
                fragment.birthdayView.hideLoading();
            } catch (OutOfMemoryError e) {
            }
            ((CounterActivity) fragment.activity).showPasswordFragment();
            return;
        }
        // When a check is pending, the verification fields are copied into payData and the flow
        // navigates on with the token instead of showing success; a null result skips this and
        // reaches the success path.
        if(fragment.payData.pendingCheck && data != null){
            try {
                fragment.birthdayView.hideLoading();
            } catch (OutOfMemoryError e) {
            }
            fragment.payData.checkPasswordToken = ((CounterResult)data).checkPasswordToken;
            fragment.payData.verifyCode = ((CounterResult)data).verifyCode;
            fragment.payData.verifyToken = ((CounterResult)data).verifyToken;
            fragment.payData.extraData = ((CounterResult)data).extraData;
            fragment.payData.serialNumber = ((CounterResult)data).serialNumber;
            fragment.payData.payTypeCode = ((CounterResult)data).payTypeCode;
            fragment.payData.payResult = (CounterResult)data;
            String payInfo = message!=null?message.toString():"";
            fragment.payData.payInfoDesc = payInfo;
            CounterNavigator.navigate(fragment.getActivity(),"",fragment.payData.checkPasswordToken,true, (CounterResult)data);
            return;
        }
        // If the success animation fails for lack of memory, the result is handled immediately and
        // payment re-enabled, just as PayCheckedLoadingCallback would do.
        try {
            fragment.birthdayView.showSuccess();
            fragment.birthdayView.setPayCallback(new PayCheckedLoadingCallback(this, data));
        } catch (OutOfMemoryError e) {
            ((CounterActivity) fragment.activity).handlePayResultInfo((CounterResult)data);
            fragment.payData.enabled = true;
        }
    }

    @Override
    public void onEventWithData(String event,String url,Object data) {
        if (!fragment.isAdded()) {
            return;
        }
        try {
            fragment.birthdayView.hideLoading();
        } catch (OutOfMemoryError e) {
        }
        // Only a ConfigInfo with options opens a dialog, logging its extra field first; anything
        // else shows the event string as a toast.
        if(null!=data && data instanceof ConfigInfo && !ListUtils.isEmpty(((ConfigInfo) data).options)){
            String extraLog = ((ConfigInfo) data).extra;
            Tracker.onEvent(extraLog);
            DialogPresenter presenter = new DialogPresenter(fragment.activity);
            presenter.setCallback(new PayCheckedDialogListener(this,presenter));
            ((CounterActivity) fragment.activity).deliverResultToWidget(event, (ConfigInfo) data, presenter);
        } else {
            ToastHelper.makeText(event).show();
        }
    }

    @Override
    public boolean isEnabled() {
        try {
            fragment.birthdayView.showLoading();
        } catch (OutOfMemoryError e) {
        }
        // Always returns true after starting the loading view.
        return true;
    }

    @Override
    public void release() {
        if(!fragment.isAdded()) {
            return;
        }
    }

    @Override
    public void onResult(Object data, Serializable resultTipText) {
        try {
            fragment.birthdayView.hideLoading();
        } catch (OutOfMemoryError e) {
        }
        if(null!=data && data instanceof CounterResult) {
            fragment.payData.payResult = (CounterResult) data;
        }
        String tipsText = resultTipText!=null? resultTipText.toString():"";
        fragment.payData.payInfoDesc = tipsText;
        // hasPwd is cleared before moving to the SMS screen; data that is not a CounterResult
        // leaves the previous payResult in place.
        fragment.payData.payState.hasPwd = false;
        CounterActivity activity = (CounterActivity) fragment.activity;
        activity.showSmsFragment();
    }

}
