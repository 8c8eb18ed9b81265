/*
 * Handles the continue button of the set-password abandon dialog. It restarts entry from the first
 * step through resetPwdInput, discarding any partly entered password.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class ContinueSetPwdListener implements View.OnClickListener {
    final SetMobilePwdFragment fragment;

    ContinueSetPwdListener(SetMobilePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resetPwdInput();
    }
}
