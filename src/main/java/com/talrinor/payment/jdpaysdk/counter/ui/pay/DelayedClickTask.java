/*
 * Keyboard-finish listener for a BankCardInputPage that presses the page's next button when input
 * ends.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;

class DelayedClickTask implements OnKeyBoardFinishListener {
    final BankCardInputPage holder;

    DelayedClickTask(BankCardInputPage holder) {
        this.holder = holder;
    }

    @Override
    public void onKeyBoardFinish() {
        // A missing or disabled button is left alone, so closing the keyboard never advances a
        // form that is not enabled.
        if (this.holder.nextButton != null && this.holder.nextButton.isEnabled()) {
            this.holder.nextButton.performClick();
        }
    }
}
