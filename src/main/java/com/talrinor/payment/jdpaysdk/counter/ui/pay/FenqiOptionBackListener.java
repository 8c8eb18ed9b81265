/*
 * Click listener that forwards any click to its FenqiOptionFragment's activity as an ordinary back
 * press.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class FenqiOptionBackListener implements View.OnClickListener {

  final FenqiOptionFragment fragment;

  FenqiOptionBackListener(FenqiOptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.activity.onBackPressed();
  }
}
