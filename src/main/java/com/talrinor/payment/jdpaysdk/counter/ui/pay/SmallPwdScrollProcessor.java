/*
 * Scroll callback for the small mobile password input. When the field requests a parent scroll,
 * the activity scrolls the controller's confirm button into view.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.edit.ScrollRequestListener;

class SmallPwdScrollProcessor implements ScrollRequestListener {
    final PayCheckController controller;

    SmallPwdScrollProcessor(PayCheckController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollRequested() {
        controller.activity.scrollToView(controller.sureButton);
    }

}
