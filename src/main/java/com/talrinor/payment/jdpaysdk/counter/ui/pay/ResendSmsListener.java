/*
 * Resend-SMS click handler. It clears the check-code field and tracks an event, then resends. When
 * payData.pendingCheck is set, it asks the counter processor to resend using the SMS parameters of
 * the previous pay result, and SmsPayCallback handles the reply. Otherwise it records
 * JDPAY_REPEAT_SEND_SMS as the pending action and requests a code through the fragment, or shows
 * the paying dialog if the selected pay way is hidden.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class ResendSmsListener implements View.OnClickListener {
    final SmsPayFragment owner;

    ResendSmsListener(SmsPayFragment smsPayFragment) {
        this.owner = smsPayFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.payView.checkCodeView.setCheckCode("");
        Tracker.trackEvent(EventFactory.buildEvent(SdkConfig.fallbackUrl));
        if (this.owner.payData.pendingCheck) {
            this.owner.payData.counterProcessor.resendPaySms(this.owner.activity, "", this.owner.payData.payResult.smsParam, new SmsPayCallback(this));
            return;
        }
        // Recorded so that PayResultHandler can call requestSmsCode again once the risk check
        // answers.
        this.owner.pendingAction = "JDPAY_REPEAT_SEND_SMS";
        if (this.owner.selectedPayWay != null && this.owner.selectedPayWay.hidden) {
            this.owner.showPayingDialog("TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            this.owner.requestSmsCode("");
        }
    }
}
