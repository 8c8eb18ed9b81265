/*
 * Click listener that forwards any click to its FenqiFragment's activity as a back press.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.view.View;

class FenqiBackListener implements View.OnClickListener {

  final FenqiFragment fragment;

  FenqiBackListener(FenqiFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.activity.onBackPressed();
  }
}
