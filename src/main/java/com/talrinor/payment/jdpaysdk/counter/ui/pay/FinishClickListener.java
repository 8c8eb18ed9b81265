/*
 * Handles the title bar's finish button after payment: it tracks the tap, stores the result
 * message as payToken and closes the CounterActivity, the same exit the back icon and back key
 * take.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class FinishClickListener implements View.OnClickListener {
   final PaySuccessFragment paySuccess;

   FinishClickListener(PaySuccessFragment paySuccess) {
      this.paySuccess = paySuccess;
   }

   @Override
   public void onClick(View v) {
      Tracker.trackEvent("");
      this.paySuccess.payData.payToken = this.paySuccess.payData.payResult.payResult.message;
      ((CounterActivity)this.paySuccess.activity).finish();
   }
}
