/*
 * Default click handler of the pay info screen. With a pay config present, it either requests the
 * bank list for a new card when the config sets needConfirm, or opens the pay option page; without
 * a processor or config the click does nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class PayEntryClickListener implements View.OnClickListener {
    final PayInfoFragment owner;

    PayEntryClickListener(PayInfoFragment payInfoFragment) {
        this.owner = payInfoFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.payData.counterProcessor != null && this.owner.payData.counterProcessor.getPayConfig() != null) {
            if (this.owner.payData.counterProcessor.getPayConfig().needConfirm) {
                this.owner.requestNewCard();
            } else {
                this.owner.showPayOptionPage();
            }
        }
    }
}
