/*
 * Lets the check code input ask for scrolling: each request makes the activity scroll to the SMS
 * screen's sureButton.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.edit.ScrollRequestListener;

class ScrollProcessor implements ScrollRequestListener {
   final SmsPayView smsView;

   ScrollProcessor(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void onScrollRequested() {
      this.smsView.activity.scrollToView(this.smsView.sureButton);
   }
}
