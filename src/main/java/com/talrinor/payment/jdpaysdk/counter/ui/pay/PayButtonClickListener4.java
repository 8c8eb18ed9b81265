package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PayButtonClickListener4 implements View.OnClickListener {
    final CheckPwdFragment page;

    PayButtonClickListener4(CheckPwdFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        this.page.resetPwdInput();
    }
}
