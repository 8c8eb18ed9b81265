/*
 * Closes the hosting activity of a CheckPwdFragment whenever the listened view is clicked, ending
 * that screen's flow.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CheckPwdCancelListener implements View.OnClickListener {
    final CheckPwdFragment page;

    CheckPwdCancelListener(CheckPwdFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        this.page.activity.finish();
    }
}
