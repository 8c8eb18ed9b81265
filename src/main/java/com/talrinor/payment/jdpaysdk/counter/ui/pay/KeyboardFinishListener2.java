package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.widget.OnKeyBoardFinishListener;

class KeyboardFinishListener2 implements OnKeyBoardFinishListener {
   final SmsPayView smsView;

   KeyboardFinishListener2(SmsPayView smsView) {
      this.smsView = smsView;
   }

   @Override
   public void onKeyBoardFinish() {
      if(this.smsView.sureButton != null && this.smsView.sureButton.isEnabled()) {
         this.smsView.sureButton.performClick();
      }

   }
}
