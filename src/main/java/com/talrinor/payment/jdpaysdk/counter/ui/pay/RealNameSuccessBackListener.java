/*
 * Handles the finish button in the title bar of the real-name success page.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;
import android.view.View;

class RealNameSuccessBackListener implements View.OnClickListener {
    
    final RealNameSuccessFragment fragment;
    
    RealNameSuccessBackListener(RealNameSuccessFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // With no seller button text, the counter closes; otherwise the stored pay result goes to
        // CounterActivity. RealNameSuccessNextListener makes the same choice.
        if (this.fragment.checkInfo.seller == null
            || TextUtils.isEmpty(this.fragment.checkInfo.seller.buttonText)) {
            ((CounterActivity) this.fragment.activity).finish();
        } else {
            ((CounterActivity) this.fragment.activity).handlePayResultInfo(this.fragment.counterData.payResult);
        }
    }
}
