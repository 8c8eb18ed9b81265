/*
 * Handles the OK button of the mismatch dialog. It sends the user back to the first entry step
 * through resetPwdInput.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class RetryPwdListener implements View.OnClickListener {
    final SetMobilePwdFragment fragment;

    RetryPwdListener(SetMobilePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetPwdInput();
    }
}
