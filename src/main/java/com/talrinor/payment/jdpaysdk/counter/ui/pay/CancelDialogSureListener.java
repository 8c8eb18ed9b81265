/*
 * Handles the confirm button of the combination-payment abandon dialog. Its only action is logging
 * a tracking event, so the fragment, payData and activity are left untouched.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CancelDialogSureListener implements View.OnClickListener {
    final PaySuccessCombinationFragment fragment;

    CancelDialogSureListener(PaySuccessCombinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.onEvent("");
    }
}
