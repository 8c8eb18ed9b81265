/*
 * Confirm-button handler for the phone-check screen. It logs an event, then submits through the
 * presenter only when the pay data has a counter processor.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class CheckMobileSureListener implements View.OnClickListener {
    final CheckMobileFragment fragment;

    CheckMobileSureListener(CheckMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Tracker.onEvent("");
        if (fragment.payData.counterProcessor != null) {
            // A hidden pay option takes the SDK-type submit with a fixed type tag. Any other
            // option, or none, uses plain submit.
            if (fragment.payData != null && fragment.payData.getPayOption() != null && fragment.payData.getPayOption().hidden) {
                fragment.presenter.submitWithSdkType(fragment.activity2, "TDSDK_TYPE_NOTHING_PAYWAY");
            } else {
                fragment.presenter.submit("");
            }
        }

    }

}
