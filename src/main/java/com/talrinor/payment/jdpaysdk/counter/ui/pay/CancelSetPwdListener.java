/*
 * Handles the cancel button of the set-password abandon dialog. It closes the hosting activity,
 * which ends password setup entirely.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CancelSetPwdListener implements View.OnClickListener {
    final SetMobilePwdFragment fragment;

    CancelSetPwdListener(SetMobilePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
