/*
 * Callback for the SMS-code request of SmsPayFragment. isEnabled stops the request when there is
 * no network and otherwise shows loading. onResult keeps a non-empty smsToken in the fragment. A
 * JDP_CHECKPWD reply opens the password page, and messages end in a toast.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.counter.base.BaseViewCallback;
import com.talrinor.payment.jdpaysdk.widget.ToastHelper;

import java.io.Serializable;

class SendSmsCodeCallback extends BaseViewCallback {

  final SmsPayFragment fragment;

  SendSmsCodeCallback(SmsPayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void showMessageCode(int code, String content) {
    ToastHelper.makeText(content).show();
    try {
      fragment.payView.resetLoading();
    } catch (OutOfMemoryError e) {
    }
  }

  @Override
  public boolean isEnabled() {
    // Returning false here means no loading is shown when checkNetworkAvailable reports no
    // network.
    if (!fragment.activity.checkNetworkAvailable()) {
      return false;
    }
    try {
      fragment.payView.showLoading();
    } catch (OutOfMemoryError e) {
    }
    return true;
  }

  @Override
  public void onData(Object data, Serializable message) {
    CounterResult payResult = (CounterResult) data;
    // Replies with any other nextStep are ignored here; only onResult stores data from them.
    if ("JDP_CHECKPWD".equals(payResult.nextStep)) {
      try {
        fragment.payView.resetLoading();
      } catch (OutOfMemoryError e) {
      }
      ((CounterActivity) fragment.activity).showPasswordFragment();
    }
  }

  @Override
  public void onResult(Object data, Serializable extra) {
    if (data != null && !TextUtils.isEmpty(((CounterResult) data).smsToken)) {
      fragment.smsToken = ((CounterResult) data).smsToken;
    }
  }

  @Override
  public void release() {
  }
}
