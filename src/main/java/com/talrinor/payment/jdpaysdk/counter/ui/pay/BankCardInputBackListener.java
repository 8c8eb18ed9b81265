/*
 * Click listener that sends a click straight to the holding BankCardInputPage's
 * payActivity.onBackPressed(), so the view acts like the back key.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class BankCardInputBackListener implements View.OnClickListener {

  final BankCardInputPage holder;

  BankCardInputBackListener(BankCardInputPage bankCardInputHolder) {
    this.holder = bankCardInputHolder;
  }

  @Override
  public void onClick(View v) {
    holder.payActivity.onBackPressed();
  }
}
