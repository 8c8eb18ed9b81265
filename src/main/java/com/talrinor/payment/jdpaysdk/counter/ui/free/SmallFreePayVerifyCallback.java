/*
 * Handles the checkPayment reply sent by queryPayment. onStart disables the model and shows
 * loading only when the network is available. Success passes the response to addPayParam and
 * pushes SmallFreeInfoFragment. A verify failure either toasts or shows a server-configured
 * dialog. onFinish dismisses loading and re-enables the model, which the activity's onBackPressed
 * reads.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.free;

import com.talrinor.core.MessageNotifier;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.PayWayStatusResult;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class SmallFreePayVerifyCallback extends MessageNotifier {
    final SmallFreeCheckFragment owner;

    SmallFreePayVerifyCallback(SmallFreeCheckFragment smallFreeCheckFragment) {
        this.owner = smallFreeCheckFragment;
    }

    @Override
    protected boolean onStart() {
        // With no network, the model is not disabled and false is returned.
        if (this.owner.activity.checkNetworkAvailable()) {
            // While enabled is false, SmallMoneyFreeActivity.onBackPressed ignores back presses.
            this.owner.model.enabled = false;
            return this.owner.showLoadingMessage(null);
        }
        return false;
    }

    @Override
    protected void onNotice(String msg) {
        Tracker.log("");
    }

    @Override
    protected void onFailure(int errType, String message) {
        Tracker.log("");

        this.owner.dismissLoading();
        super.onFailure(errType, message);
        // Clears the outcome code after a failed request, and the toast shows the message.
        this.owner.model.passwordMode = "";

        ToastHelper.makeText(message).show();
    }

    protected void onSuccess(PayWayStatusResult counterResponse, String message, ConfigInfo configInfo) {
        this.owner.dismissLoading();

        if (this.owner.model.basePayData != null) {
            // Skipped when basePayData is null, but the info screen is still pushed.
            this.owner.model.basePayData.addPayParam(counterResponse);
        }

        this.owner.activity.pushFragment(new SmallFreeInfoFragment());
    }

    protected void onErrorResponse(String message, ConfigInfo configInfo) {
        Tracker.log("");
        // With no config or no options, there is nothing to show in a dialog, so the message is
        // toasted and onFinish re-enables back presses.
        if (configInfo == null || ListUtils.isEmpty(configInfo.options)) {
            ToastHelper.makeText(message).show();
            onFinish();
            return;
        }
        Tracker.log(configInfo.extra);
        DialogPresenter dialog = new DialogPresenter(this.owner.activity);
        // The dialog callback keeps this object so that dismissal can clear the fragment's inputs.
        dialog.setCallback(new SmallFreeDialogCallback(this, dialog));
        this.owner.showResult(message, configInfo, dialog);
    }

    @Override
    protected void onFinish() {
        this.owner.dismissLoading();
        this.owner.model.enabled = true;
    }

    @Override
    protected void onVerifyFailure(Object o, Object o1) {
        // Bridges the generic overload to the typed handler by casting. The caller must pass a
        // String and a ConfigInfo.
        onErrorResponse((String)o, (ConfigInfo)o1);
    }

    @Override
    protected void onSuccess(Object o, Object o1, Object o2) {
        // Casts the three generic arguments to the typed onSuccess, so they must arrive in this
        // order and with these types.
        onSuccess((PayWayStatusResult)o, (String)o1, (ConfigInfo)o2);
    }
}
