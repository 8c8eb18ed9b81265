package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.ActionListener;

class DelayedClickTask implements ActionListener {
    final BankCardInputPage holder;

    DelayedClickTask(BankCardInputPage holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        if (this.holder.nextButton != null && this.holder.nextButton.isEnabled()) {
            this.holder.nextButton.performClick();
        }
    }
}
