/*
 * Fills the SMS check code field from event bus notifications. SmsPayView registers it in
 * bindViews, and each non-null payload is cast to String and shown.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import java.util.Observable;
import java.util.Observer;

class CheckCodeObserver implements Observer {
   final SmsPayView smsView;

   CheckCodeObserver(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void update(Observable observable, Object data) {
      if(data != null && this.smsView.checkCodeView != null) {
         this.smsView.checkCodeView.setCheckCode((String)data);
      }

   }
}
