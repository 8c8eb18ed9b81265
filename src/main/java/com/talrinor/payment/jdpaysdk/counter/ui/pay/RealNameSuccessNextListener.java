/*
 * Handles the next button on the real-name success page.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class RealNameSuccessNextListener implements View.OnClickListener {
    
    final RealNameSuccessFragment fragment;
    
    RealNameSuccessNextListener(RealNameSuccessFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // Same choice as RealNameSuccessBackListener, but each branch logs a tracking event first:
        // with no seller button text the counter closes, otherwise CounterActivity receives the
        // stored pay result.
        if (this.fragment.checkInfo.seller == null
            || TextUtils.isEmpty(this.fragment.checkInfo.seller.buttonText)) {
            Tracker.onEvent("");
            ((CounterActivity) this.fragment.activity).finish();
        } else {
            Tracker.onEvent("");
            ((CounterActivity) this.fragment.activity).handlePayResultInfo(this.fragment.counterData.payResult);
        }
    }
}
