/*
 * Restarts password entry on a CheckPwdFragment by calling its resetPwdInput on every click of the
 * listened view.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CheckPwdContinueListener implements View.OnClickListener {
    final CheckPwdFragment page;

    CheckPwdContinueListener(CheckPwdFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        this.page.resetPwdInput();
    }
}
