/*
 * Handles the cancel button of the combination-payment abandon dialog. It logs a tracking event,
 * sets the shared payData.passwordMode to "JDP_PAY_CANCEL", and then closes the hosting activity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CancelDialogCancelListener implements View.OnClickListener {
    final PaySuccessCombinationFragment fragment;

    CancelDialogCancelListener(PaySuccessCombinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.onEvent("");
        fragment.payData.passwordMode = "JDP_PAY_CANCEL";
        fragment.activity.finish();
    }
}
