/*
 * Handles a click on the phone-check screen's back icon by popping the host activity's fragment
 * stack back to the payment info page.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class CheckMobileBackListener implements View.OnClickListener {
    final CheckMobileFragment fragment;

    CheckMobileBackListener(CheckMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity2.popToFragment(PayInfoFragment.class);
    }
}
