/*
 * Each run stores a new Message with what set to 3 in PayFragment.message, replacing the previous
 * one, and sends it through PayFragment.handler.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Message;

class PollMessageRunnable implements Runnable {

  final PayFragment poller;

  PollMessageRunnable(PayFragment poller) {
    this.poller = poller;
  }

  @Override
  public void run() {
    poller.message = new Message();
    poller.message.what = 3;
    poller.handler.sendMessage(poller.message);

  }
}
