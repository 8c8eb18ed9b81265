/*
 * Turns the option code of a button on a FallbackPayCallback failure dialog into an action on the
 * counter activity or on payData. Codes are compared by calling equals on the constants, so a null
 * code falls through to the last branch. TOPAYHOME and CONTINUEPAY start new controllers bound to
 * the same fragment and payData.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.RiskPayController;
import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

/**
 * Dialog callback for FallbackPayCallback. It has the same option codes as SmsPayDialogListener,
 * plus CONTINUEPAY.
 */
class FallbackActionListener implements DialogCallback {

  /**
   * Source of the fragment, activity and payData that every branch acts on.
   */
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
    if ("GUIDEPAYTYPE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity)
          .onPayHelperResult(fallbackCallback.fragment);
    } else if ("CLOSECOUNTER".equals(options)) {
      // CLOSECOUNTER and FAILEDCLOSE both end the activity; only the latter casts to
      // CounterActivity first.
      fallbackCallback.fragment.activity.finish();
    } else if ("CHECKMOBILE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).confirmPayStatus();
    } else if ("MODIFYCARDINFO".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).queryPayStatus();
    } else if ("BACKTOCOMPLETE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).onBackPressed();
    } else if ("TOADDCARDINDEX".equals(options)) {
      // cancelled is set before popping back to AddCardFragment, so the page finds the flag
      // already set.
      fallbackCallback.fragment.payData.cancelled = false;
      fallbackCallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOADDCARDCLEAR".equals(options)) {
      // TOADDCARDCLEAR differs from TOADDCARDINDEX only in setting cancelled to true.
      fallbackCallback.fragment.payData.cancelled = true;
      fallbackCallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOPAYHOME".equals(options)) {
      new PayVerifyController(fallbackCallback.fragment, fallbackCallback.fragment.payData,
          1).startPayVerifyQuery();
    } else if ("CONTINUEPAY".equals(options)) {
      // Resumes payment with the pay method currently held in payData.getPayContext().
      new RiskPayController(fallbackCallback.fragment,
          fallbackCallback.fragment.payData.getPayContext().payMethod,
          fallbackCallback.fragment.payData).start();
    } else if ("FAILEDCLOSE".equals(options)) {
      ((CounterActivity) fallbackCallback.fragment.activity).finish();
    } else {
      // Codes not listed here, null included, are left to the DialogPresenter that shows the
      // dialog.
      payFragment.handleAction(options);
    }
  }
}
