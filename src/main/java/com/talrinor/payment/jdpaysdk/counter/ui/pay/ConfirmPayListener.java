/*
 * Confirm-button click handler for the SMS pay screen. It records a click event, hides the
 * security keyboard if it is showing, then starts payment through the owning fragment. While pay
 * data is still loading, the pending action is the add-new-card flow; otherwise it is the common
 * flow. In either case, a selected pay way that is hidden shows the paying dialog instead of
 * calling pay, and nothing is paid without a counter processor.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import android.view.View;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class ConfirmPayListener implements View.OnClickListener {
    final SmsPayFragment owner;

    ConfirmPayListener(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent(EventFactory.buildClickEvent(SdkConfig.fallbackUrl));
        // The extra event is tracked only when the fallback URL is non-empty and the check-code
        // field is blank.
        if (!"".equals(SdkConfig.fallbackUrl) && TextUtils.isEmpty(this.owner.payView.checkCodeView.getEditText().getText().toString())) {
            Tracker.trackEvent("");
        }
        if (!this.owner.payData.payState.keyboardHidden && this.owner.payView.securityKeyBoard != null) {
            this.owner.payView.securityKeyBoard.hide();
        }
        if (this.owner.payData.counterProcessor != null) {
            if (this.owner.payData.loading) {
                // pendingAction is set before paying so that PayResultHandler can replay the same
                // flow, with a token, when the risk result arrives.
                this.owner.pendingAction = "JDPAY_ADD_NEW_CARD";
                if (this.owner.selectedPayWay == null || !this.owner.selectedPayWay.hidden) {
                    this.owner.payWithNewCard("");
                    return;
                } else {
                    this.owner.showPayingDialog("TDSDK_TYPE_NOTHING_PAYWAY");
                    return;
                }
            }
            this.owner.pendingAction = "JDPAY_COMMON_PAY";
            if (this.owner.selectedPayWay == null || !this.owner.selectedPayWay.hidden) {
                this.owner.payWithSavedCard("");
            } else {
                this.owner.showPayingDialog("TDSDK_TYPE_NOTHING_PAYWAY");
            }
        }
    }
}
