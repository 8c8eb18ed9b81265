/*
 * Handles the continue button on the combination-payment result page. It disables the button,
 * copies the result's summary into payData.payOptions, clears SdkConfig.fallbackUrl and pops back
 * to CombinationPayFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.config.SdkConfig;
import com.talrinor.payment.jdpaysdk.track.Tracker;

class CombinationContinueListener implements View.OnClickListener {
    final PaySuccessCombinationFragment fragment;

    CombinationContinueListener(PaySuccessCombinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Tracker.onEvent("");
        // 组合支付
        fragment.setContinueEnabled(false);
        fragment.payData.payOptions = fragment.payData.payResult.cardInfo.summary;

        SdkConfig.fallbackUrl = "";
        fragment.activity.popToFragment(CombinationPayFragment.class);
    }
}
