/*
 * Handles the title-bar back image on the set-password screen. Instead of leaving, it opens the
 * same abandon dialog as consumesBackPress.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class SetPwdBackListener implements View.OnClickListener {
    final SetMobilePwdFragment fragment;

    SetPwdBackListener(SetMobilePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCancelDialog();
    }
}
