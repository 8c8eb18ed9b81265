/*
 * When the edit widget asks to scroll, makes the controller's activity scroll to the view given at
 * construction.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class ScrollToViewCallback implements com.talrinor.payment.jdpaysdk.widget.edit.ScrollRequestListener {
    final View view;
    final PayCheckController owner;

    ScrollToViewCallback(PayCheckController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onScrollRequested() {
        owner.activity.scrollToView(view);
    }
}
