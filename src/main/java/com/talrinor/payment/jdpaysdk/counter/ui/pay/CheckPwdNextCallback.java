/*
 * Follows the password check request started from CheckPwdNextClickListener, driving the loading
 * indicator and the next screen. Success pushes SetMobilePwdFragment, and a request failure shows
 * a toast and goes back. A verify failure either shows a toast or, when the config has options,
 * shows a dialog answered by CheckPwdDialogListener. The Object-typed overrides cast their
 * arguments and forward them to the typed methods.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.MessageNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class CheckPwdNextCallback extends MessageNotifier {
    
    final CheckPwdNextClickListener clickListener;
    
    CheckPwdNextCallback(CheckPwdNextClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    protected boolean onStart() {
        // The result of showLoadingMessage is passed through as onStart's return value.
        return clickListener.fragment.activity.showLoadingMessage(null);
    }
    
    @Override
    protected void onFinish() {
        clickListener.fragment.activity.dismissLoading();
        // When the request finishes, the entered password is cleared, provided the field exists.
        if (clickListener.fragment.pwdInput != null) {
            clickListener.fragment.pwdInput.setText("");
        }
    }
    
    protected void onRequestFailed(int errcode, String response,
            ConfigInfo counterConfig) {
        Tracker.onEvent("");
        ToastHelper.makeText(response).show();
        clickListener.fragment.activity.goBack();
    }
    
    protected void onError(String response, ConfigInfo counterConfig) {
        Tracker.onEvent("");
        // Nothing is shown once the fragment is detached.
        if (clickListener.fragment.isAdded()) {
            // Without options a plain toast is shown. With options, the response and config go to
            // the activity, which renders them in a DialogPresenter.
            if (counterConfig == null
                || ListUtils.isEmpty(counterConfig.options)) {
                ToastHelper.makeText(response).show();
                return;
            }
            Tracker.onEvent(counterConfig.extra);
            DialogPresenter message = new DialogPresenter(
                clickListener.fragment.activity);
            message.setCallback(new CheckPwdDialogListener(this,
                message));
            CounterActivity activity = (CounterActivity) clickListener.fragment.activity;
            activity.deliverResultToWidget(response, counterConfig,
                message);
        }
    }
    
    @Override
    protected void onError(String error) {
        Tracker.onEvent("");
        ToastHelper.makeText(error).show();
    }
    
    protected void onSuccess(Void data, String response,
            ConfigInfo counterConfig) {
        clickListener.fragment.activity.pushFragment(new SetMobilePwdFragment());
    }
    
    @Override
    protected void onFailure(int errcode, Object response, Object counterConfig) {
        // These casts require a String response and a ConfigInfo config; other types throw
        // ClassCastException.
        onRequestFailed(errcode, (String) response, (ConfigInfo) counterConfig);
    }
    
    @Override
    protected void onVerifyFailure(Object response, Object counterConfig) {
        onError((String) response, (ConfigInfo) counterConfig);
    }
    
    @Override
    protected void onSuccess(Object data, Object response, Object counterConfig) {
        onSuccess((Void) data, (String) response, (ConfigInfo) counterConfig);
    }
}
