/*
 * Handles the outcome of the card-verification request that AddCardFragment.submitAddCard starts,
 * and is built with that fragment and the entered card number. The untyped MessageNotifier hooks
 * (onFailure, onVerifyFailure, onSuccess) cast their arguments and forward them to typed handlers.
 * onStart and onFinish show and hide the fragment's loading indicator around the request. A
 * failure appears as a toast, or, when a ConfigInfo comes back, is handed to CounterActivity with
 * a dialog whose callback is AddCardDialogCallback or VerifyDialogCallback. A success stores the
 * returned order on the shared PayData and pushes a PayFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;

import com.talrinor.core.MessageNotifier;
import com.talrinor.payment.jdpaysdk.StringRes;
import com.talrinor.payment.jdpaysdk.counter.base.CashierMessageController;
import com.talrinor.payment.jdpaysdk.counter.data.ConfigInfo;
import com.talrinor.payment.jdpaysdk.counter.data.ExtraOrderInfo;
import com.talrinor.payment.jdpaysdk.counter.data.IdCard;
import com.talrinor.payment.jdpaysdk.counter.data.OrderInfo;
import com.talrinor.payment.jdpaysdk.track.Tracker;
import com.talrinor.payment.jdpaysdk.util.ListUtils;
import com.talrinor.payment.jdpaysdk.util.crypto.DesDecryptor;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

class AddCardCallback extends MessageNotifier {
    
    final AddCardFragment fragment;
    
    /**
     * Holds the card number that submitAddCard passes in; on success it is forwarded to
     * PayFragment.setPayArgs.
     */
    final String sessionKey;
    
    AddCardCallback(AddCardFragment fragment, String sessionKey) {
        this.fragment = fragment;
        this.sessionKey = sessionKey;
    }
    
    @Override
    protected boolean onStart() {
        // Returns false without showing the loading indicator when the fragment is no longer
        // attached to its activity.
        if (!fragment.isAdded()) {
            return false;
        }
        return fragment.showLoading(null, null, 1);
    }
    
    @Override
    protected void onFinish() {
        if (fragment.isAdded()) {
            fragment.dismissLoading();
        }
    }
    
    /**
     * With no config and a non-empty response, a toast is shown; with a config, a dialog is shown;
     * with no config and an empty response, nothing is shown.
     */
    protected void onRequestFailed(int errcode, String response,
            ConfigInfo counterConfig) {
        Tracker.onEvent("");
        if (fragment.isAdded()) {
            if (counterConfig == null && !TextUtils.isEmpty(response)) {
                ToastHelper.makeText(response).show();
            }
            else if (counterConfig != null) {
                // The presenter's callback hides the card keyboard when the dialog appears and
                // passes each dialog command back to this presenter.
                DialogPresenter message = new DialogPresenter(fragment.activity);
                message.setCallback(new AddCardDialogCallback(this, message));
                CounterActivity activity = (CounterActivity) fragment.activity;
                activity.deliverResultToWidget(response, counterConfig, message);
            }
        }
    }
    
    @Override
    protected void onError(String error) {
        Tracker.onEvent("");
        if (fragment.isAdded()) {
            ToastHelper.makeText(error).show();
        }
    }
    
    protected void onAddCardSuccess(ExtraOrderInfo extraInfo, String response,
            ConfigInfo counterConfig) {
        super.onSuccess(extraInfo, response, counterConfig);
        // extraInfo itself is dereferenced here, so a success needs a non-null ExtraOrderInfo; a
        // missing order or order number stops here, before any shared state changes.
        if (extraInfo.order == null || extraInfo.orderNo == null) {
            ToastHelper.makeText("").show();
            return;
        }
        if (extraInfo.order.promotion != null
            && !TextUtils.isEmpty(extraInfo.order.promotion.fullName)) {
            // The promotion name is replaced in place with its decrypted text before the order is
            // stored.
            extraInfo.order.promotion.fullName = DesDecryptor.decryptString(
                extraInfo.order.promotion.fullName, "");
        }
        fragment.counterData.currentPayWay = extraInfo;
        fragment.counterData.currentPayType = "";
        fragment.counterData.currentPayId = extraInfo.orderNo;
        
        // currentPayWay was just set to extraInfo, so this always takes extraInfo.order, which is
        // non-null after the check above.
        OrderInfo order = (fragment.counterData.currentPayWay != null) ? extraInfo.order
            : null;
        IdCard conpon = (order != null) ? order.promotion : null;
        String phoneNo = fragment.cardView.getName();
        // mobileNum is replaced by the entered name only when cardInfo.nameMask is not empty and
        // the entry differs from cardInfo.fullName; otherwise the earlier value is kept.
        if (!"".equals(fragment.cardInfo.nameMask)) {
            if (!phoneNo.equals(fragment.cardInfo.fullName)) {
                fragment.mobileNum = phoneNo;
            }
        }
        // This local shadows the fragment field, so the lines below reach the add-card page
        // through this.fragment.
        PayFragment fragment = new PayFragment();
        // The new page is pushed only when setPayArgs accepts the arguments.
        if (fragment.setPayArgs(order, conpon, this.fragment.mobileNum,
            sessionKey,
            this.fragment.activity.getResources().getString(StringRes.counter_complete_bankcardinfo))) {
            this.fragment.activity.pushFragment(fragment);
        }
    }
    
    protected void onAddCardError(String error, ConfigInfo counterConfig) {
        Tracker.onEvent("");
        if (fragment.isAdded()) {
            // A null config or an empty options list falls back to a plain toast with the error
            // text.
            if (counterConfig == null
                || ListUtils.isEmpty(counterConfig.options)) {
                ToastHelper.makeText(error).show();
                return;
            }
            Tracker.onEvent(counterConfig.extra);
            
            CashierMessageController message = new CashierMessageController(
                fragment.activity);
            // Unlike AddCardDialogCallback, VerifyDialogCallback also clears the card input before
            // it handles a dialog command.
            message.setCallback(new VerifyDialogCallback(this, message));
            CounterActivity activity = (CounterActivity) fragment.activity;
            activity.deliverResult(error, counterConfig, message);
        }
    }
    
    @Override
    protected void onFailure(int errcode, Object response, Object counterConfig) {
        // These casts expect a String and a ConfigInfo or null; any other runtime type throws
        // ClassCastException.
        onRequestFailed(errcode, (String) response, (ConfigInfo) counterConfig);
    }
    
    @Override
    protected void onVerifyFailure(Object error, Object counterConfig) {
        onAddCardError((String) error, (ConfigInfo) counterConfig);
    }
    
    @Override
    protected void onSuccess(Object extraInfo, Object response, Object counterConfig) {
        onAddCardSuccess((ExtraOrderInfo) extraInfo, (String) response,
            (ConfigInfo) counterConfig);
    }
}
