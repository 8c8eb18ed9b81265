/*
 * Callback for the password submit request. onStart shows loading; onFinish hides it and clears
 * the field. A success opens a dialog whose button closes the activity, and failures and errors
 * show their message as a toast.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.core.ResultNotifier;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.TwoButtonDialog;

class SetPwdCallback extends ResultNotifier {
    final SetMobilePwdFragment fragment;

    SetPwdCallback(SetMobilePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFailure(int code, String msg) {
        Tracker.onEvent("");
        ToastHelper.makeText(msg).show();
    }

    @Override
    protected void onFinish() {
        fragment.dismissLoading();
        if (fragment.pwdInput != null) {
            fragment.pwdInput.setText("");
        }
    }

    protected void handleFailure(Void result, String msg) {
    }

    @Override
    protected boolean onStart() {
        // Passes the boolean from showLoadingMessage back as onStart's result.
        return fragment.showLoadingMessage(null);
    }

    protected void showSuccessDialog(Void result, String msg) {
        // isAdded guards against a response that arrives after the fragment has left its activity.
        if (fragment.isAdded()) {
            // Relies on payResult and channel still being set, as submitPwd checked them before
            // sending.
            fragment.payData.payResult.channel.repeatable = false;
            TwoButtonDialog dialog = new TwoButtonDialog(fragment.activity)
                    .setTitleText(fragment.activity.getString(StringRes.jdpay_set_pwd_success_title))
                    .setMessage(fragment.activity.getString(StringRes.jdpay_set_pwd_success_content))
                    .setOkButton(
                            fragment.activity.getString(StringRes.jdpay_counter_known),
                            new SetPwdSuccessListener(this)
                    );
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void onSuccess(Object result, String msg) {
        showSuccessDialog((Void) result, msg);
    }

    @Override
    protected void onSuccessPrompt(Object result, String msg) {
        // A success prompt is routed to handleFailure, which shows neither a dialog nor a toast.
        handleFailure((Void) result, msg);
    }

    @Override
    protected void onError(String message) {
        Tracker.onEvent("");
        ToastHelper.makeText(message).show();
    }
}
