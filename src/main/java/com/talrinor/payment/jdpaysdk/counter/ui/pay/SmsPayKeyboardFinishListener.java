/*
 * When the keyboard reports it is finished, the SMS pay view's confirm button is clicked, but only
 * if that button exists and is enabled.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;

class SmsPayKeyboardFinishListener implements OnKeyBoardFinishListener {
   final SmsPayView smsView;

   SmsPayKeyboardFinishListener(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void onKeyBoardFinish() {
      if(this.smsView.sureButton != null && this.smsView.sureButton.isEnabled()) {
         this.smsView.sureButton.performClick();
      }

   }
}
