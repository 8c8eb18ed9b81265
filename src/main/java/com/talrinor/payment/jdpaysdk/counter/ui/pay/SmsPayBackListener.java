/*
 * Forwards a click to the hosting CounterActivity's onBackPressed, so the tap acts like the back
 * key.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class SmsPayBackListener implements View.OnClickListener {
   final SmsPayView smsView;

   SmsPayBackListener(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void onClick(View v) {
      ((CounterActivity)this.smsView.activity).onBackPressed();
   }
}
