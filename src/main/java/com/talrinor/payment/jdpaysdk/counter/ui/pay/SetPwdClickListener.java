/*
 * Runs continuePay for the success screen's set-password button, but only when payInfo exists and
 * is repeatable, the same flag onResume uses to show that button.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class SetPwdClickListener implements View.OnClickListener {
   final PaySuccessFragment paySuccess;

   SetPwdClickListener(PaySuccessFragment paySuccess) {
      this.paySuccess = paySuccess;
   }

   @Override
   public void onClick(View v) {
      Tracker.trackEvent("");
      if(this.paySuccess.payInfo != null && this.paySuccess.payInfo.repeatable) {
         this.paySuccess.continuePay();
      }

   }
}
