/*
 * showSuccess posts this with a delay; when it runs, it sends message 1 to the same handler, which
 * fires loadingCallback.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class SuccessMessageTask implements Runnable {
   final SmsPayView smsView;

   SuccessMessageTask(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void run() {
      Message message = new Message();
      message.what = 1;
      this.smsView.handler.sendMessage(message);
   }
}
