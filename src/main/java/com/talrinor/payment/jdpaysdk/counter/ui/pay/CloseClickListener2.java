package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final CheckPwdFragment page;

    CloseClickListener2(CheckPwdFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        this.page.activity.finish();
    }
}
