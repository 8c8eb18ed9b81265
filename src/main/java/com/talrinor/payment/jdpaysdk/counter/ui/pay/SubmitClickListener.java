/*
 * Click listener that sets fenqiEntry in the fragment's pay state and pushes a
 * FenqiOptionFragment.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final PayInfoFragment fragment;

    SubmitClickListener(PayInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the push, so it is already in place when the new fragment starts.
        this.fragment.payState.fenqiEntry = true;
        this.fragment.activity.pushFragment(new FenqiOptionFragment());
    }
}
