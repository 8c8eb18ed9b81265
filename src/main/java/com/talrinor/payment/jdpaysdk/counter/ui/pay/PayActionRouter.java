/*
 * Maps the option code of a button on a BizPayCallback failure dialog to an action on the
 * fragment's activity or on payData. The codes and branches match FallbackActionListener's,
 * CONTINUEPAY included. Codes are compared by calling equals on the constants, so null reaches the
 * dialog's handleAction.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.util.RiskPayController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

/**
 * Dialog callback for BizPayCallback's failure dialogs.
 */
class PayActionRouter implements DialogCallback {

  final BizPayCallback fallback;
  final DialogPresenter payFragment;

  PayActionRouter(BizPayCallback fallback, DialogPresenter payFragment) {
    this.fallback = fallback;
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
    if ("GUIDEPAYTYPE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).onPayHelperResult(fallback.fragment);
    } else if ("CLOSECOUNTER".equals(options)) {
      fallback.fragment.activity.finish();
    } else if ("CHECKMOBILE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).confirmPayStatus();
    } else if ("MODIFYCARDINFO".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).queryPayStatus();
    } else if ("BACKTOCOMPLETE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).onBackPressed();
    } else if ("TOADDCARDINDEX".equals(options)) {
      // cancelled is set before the pop to AddCardFragment, so the page finds the flag
      // already set.
      fallback.fragment.payData.cancelled = false;
      fallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOADDCARDCLEAR".equals(options)) {
      // TOADDCARDCLEAR sets cancelled to true where TOADDCARDINDEX sets it to false; both pop back
      // to AddCardFragment.
      fallback.fragment.payData.cancelled = true;
      fallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOPAYHOME".equals(options)) {
      new PayVerifyController(fallback.fragment, fallback.fragment.payData,
          1).startPayVerifyQuery();
    } else if ("CONTINUEPAY".equals(options)) {
      // Resumes payment through RiskPayController with the pay method from
      // payData.getPayContext(); a null context throws NullPointerException here.
      new RiskPayController(fallback.fragment, fallback.fragment.payData.getPayContext().payMethod,
          fallback.fragment.payData).start();
    } else if ("FAILEDCLOSE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).finish();
    } else {
      // Any other code, such as one the dialog defines itself, goes to the DialogPresenter.
      payFragment.handleAction(options);
    }
  }
}
