/*
 * Each run sends a fresh Message with what set to 1000 to SmsPayFragment's loadingHandler, which
 * handles it on the handler's own thread.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class FragmentMessageRunnable implements Runnable {

  final SmsPayFragment fragment;

  FragmentMessageRunnable(SmsPayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    Message bundle = new Message();
    bundle.what = 1000;
    fragment.loadingHandler.sendMessage(bundle);

  }
}
