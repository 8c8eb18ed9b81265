/*
 * Decides what the combination page's pay button does with the chosen channel: it opens
 * CounterPayFragment, takes the error path for a hidden method, or submits at once.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.evtelin.event.EventFactory;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.counter.data.PayMethod;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayButtonClickListener implements View.OnClickListener {
    final CombinationPayFragment owner;

    /**
     * True when applyCheckResult accepts the method's order, otherwise the method's own selected
     * flag; a null method gives false.
     */
    private boolean isPayEnabled(PayMethod payMethod) {
        if (payMethod == null) {
            return false;
        }
        return owner.dataHolder.applyCheckResult(payMethod.order) ? true : payMethod.selected;
    }

    PayButtonClickListener(CombinationPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Tracker.track(EventFactory.createDetail(SdkConfig.fallbackUrl));
        // With no channel chosen yet, a tap only records the tracking event.
        if (owner.dataHolder.payChannel == null) {
            return;
        }
        PayMethod payMethod = owner.dataHolder.payChannel.getPayMethod();
        if (isPayEnabled(payMethod)) {
            owner.activity.pushFragment(new CounterPayFragment());
        } else {
            //选择了不可用支付方式,且支付方式隐藏
            if (payMethod != null && payMethod.hidden) {
                owner.showErrorDialog("TDSDK_TYPE_NOTHING_PAYWAY");
            } else {
                owner.startPayment("");
            }
        }
    }
}
