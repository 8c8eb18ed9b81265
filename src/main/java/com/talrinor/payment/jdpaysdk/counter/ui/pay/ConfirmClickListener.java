/*
 * Confirm-button handler for BirthdayPayFragment: when a counter processor is set, it either shows
 * pay progress for a hidden pay option or submits an empty password.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BirthdayPayFragment fragment;

    ConfirmClickListener(final BirthdayPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        if (fragment.payData.counterProcessor != null) {
            // A hidden pay option skips password submission entirely.
            if (fragment.payData != null && fragment.payData.getPayOption() != null && fragment.payData.getPayOption().hidden) {
                fragment.showPayProgress("TDSDK_TYPE_NOTHING_PAYWAY");
            } else
                fragment.submitPassword("");
        }
    }
}
