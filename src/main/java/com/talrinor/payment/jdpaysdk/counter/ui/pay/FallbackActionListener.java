package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.ContinuePayController;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

/**
 * Dialog callback for FallbackPayCallback. It has the same option codes as CounterActionListener2,
 * plus CONTINUEPAY.
 */
class FallbackActionListener implements DialogCallback {

  final FallbackPayCallback fallbackCallback;
  final DialogPresenter payFragment;

  FallbackActionListener(FallbackPayCallback fallbackCallback, DialogPresenter payFragment) {
    this.fallbackCallback = fallbackCallback;
    this.payFragment = payFragment;
  }

  @Override
  public void onDismissed() {
  }

  @Override
  public void onShown() {
  }

  @Override
  public void onCommand(String options) {
    // Codes must match exactly. Anything unmatched, including null, goes to
    // payFragment.handleAction.
    if ("GUIDEPAYTYPE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity)
          .showGuidePayType(fallbackCallback.fragment);
    } else if ("CLOSECOUNTER".equals(options)) {
      fallbackCallback.fragment.activity.finish();
    } else if ("CHECKMOBILE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).queryBankInfo();
    } else if ("MODIFYCARDINFO".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).cancelPay();
    } else if ("BACKTOCOMPLETE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).onBackPressed();
    } else if ("TOADDCARDINDEX".equals(options)) {
      // clearCardInput is set before popping back to AddCardFragment, so the page finds the flag
      // already set.
      fallbackCallback.fragment.payData.clearCardInput = false;
      fallbackCallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOADDCARDCLEAR".equals(options)) {
      fallbackCallback.fragment.payData.clearCardInput = true;
      fallbackCallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOPAYHOME".equals(options)) {
      // Restarts the pay verify query with the fixed argument 1.
      new PayVerifyController(fallbackCallback.fragment, fallbackCallback.fragment.payData,
          1).startPayVerifyQuery();
    } else if ("CONTINUEPAY".equals(options)) {
      // Resumes payment with the payWay currently held in payData.getPayInfo().
      new ContinuePayController(fallbackCallback.fragment,
          fallbackCallback.fragment.payData.getPayInfo().payWay,
          fallbackCallback.fragment.payData).start();
    } else if ("FAILEDCLOSE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).finish();
    } else {
      payFragment.handleAction(options);
    }
  }
}
