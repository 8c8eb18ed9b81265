package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
   final SmsPayView smsView;

   BackClickListener3(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void onClick(View v) {
      ((CounterActivity)this.smsView.counterView).onBackPressed();
   }
}
