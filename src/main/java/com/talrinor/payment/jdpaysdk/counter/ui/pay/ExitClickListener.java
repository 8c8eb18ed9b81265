/*
 * Handles the back icon on the payment success title bar: it copies the nested result message into
 * payToken, then finishes the hosting CounterActivity.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
   final PaySuccessFragment paySuccess;

   ExitClickListener(PaySuccessFragment paySuccess) {
      this.paySuccess = paySuccess;
   }

   @Override
   public void onClick(View v) {
      this.paySuccess.payData.payToken = this.paySuccess.payData.payResult.payResult.message;
      ((CounterActivity)this.paySuccess.activity).finish();
   }
}
