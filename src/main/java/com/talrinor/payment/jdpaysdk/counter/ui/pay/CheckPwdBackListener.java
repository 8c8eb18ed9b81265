/*
 * Sends the title bar's back icon through CounterActivity.onBackPressed, the same entry point the
 * system back key uses.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CheckPwdBackListener implements View.OnClickListener {
    
    final CheckPwdFragment fragment;
    
    CheckPwdBackListener(CheckPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        CounterActivity activity = (CounterActivity) fragment.activity;
        activity.onBackPressed();
    }
}
