package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BirthdayPayFragment fragment0;

    ConfirmClickListener(final BirthdayPayFragment fragment0) {
        this.fragment0 = fragment0;
    }

    @Override
    public void onClick(final View view) {
        if (fragment0.payData.counterProcessor != null) {
            if (fragment0.payData != null && fragment0.payData.getPayOption() != null && fragment0.payData.getPayOption().hidden) {
                fragment0.showPayProgress("TDSDK_TYPE_NOTHING_PAYWAY");
            } else
                fragment0.submitPassword("");
        }
    }
}
