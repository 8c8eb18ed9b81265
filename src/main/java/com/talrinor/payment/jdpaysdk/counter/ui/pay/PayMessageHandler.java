/*
 * Handler that, on a message, submits the BirthdayPayFragment's pending payment once. It then
 * clears pending so later messages do nothing.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.talrinor.payment.jdpaysdk.track.Tracker;

class PayMessageHandler extends Handler {

  final BirthdayPayFragment fragment;

  PayMessageHandler(BirthdayPayFragment fragment) {
    this.fragment = fragment;
  }

  // 1: submit the pending password, 2: submit without password, other: submit without password and track
  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      // Only what 1 submits the stored password. Every branch clears pending after submitPassword
      // returns.
      case 1: if(fragment.pending){
        fragment.submitPassword(fragment.pendingPassword);
        fragment.pending = false;
      }
        break;
      case 2: if(fragment.pending){
        fragment.submitPassword("");
        fragment.pending = false;
      }
        break;
      default:
        if(fragment.pending){
          fragment.submitPassword("");
          fragment.pending = false;
          Tracker.track("");
        }
    }
  }
}
