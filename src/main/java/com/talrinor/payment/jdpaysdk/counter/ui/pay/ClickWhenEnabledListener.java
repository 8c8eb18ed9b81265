/*
 * When the keyboard reports it is finished, presses the controller's confirm button, but only if
 * that button exists and is enabled.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

class ClickWhenEnabledListener implements com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener {
    final PayCheckController owner;

    ClickWhenEnabledListener(PayCheckController owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyBoardFinish() {
        if (owner.sureButton != null && owner.sureButton.isEnabled()) {
            owner.sureButton.performClick();
        }
    }
}
