/*
 * Receives the message SuccessMessageTask sends after the success animation and, for what == 1
 * only, reports completion through the view's loadingCallback.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

class SmsMessageHandler extends Handler {
   final SmsPayView smsView;

   SmsMessageHandler(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void handleMessage(Message msg) {
      if(msg.what == 1) {
         this.smsView.loadingCallback.onCircleFinish(true);
      }

   }
}
