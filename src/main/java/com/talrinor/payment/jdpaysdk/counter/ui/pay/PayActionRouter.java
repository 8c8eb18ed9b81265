package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

/**
 * Dialog callback for BizPayCallback's failure dialogs. It has no CONTINUEPAY option, unlike
 * FallbackActionListener.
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
    // Codes must match exactly. Unknown or null codes go to payFragment.handleAction.
    if ("GUIDEPAYTYPE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).showGuidePayType(fallback.fragment);
    } else if ("CLOSECOUNTER".equals(options)) {
      fallback.fragment.activity.finish();
    } else if ("CHECKMOBILE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).queryBankInfo();
    } else if ("MODIFYCARDINFO".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).cancelPay();
    } else if ("BACKTOCOMPLETE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).onBackPressed();
    } else if ("TOADDCARDINDEX".equals(options)) {
      // clearCardInput is set before the pop to AddCardFragment, so the page finds the flag
      // already set.
      fallback.fragment.payData.clearCardInput = false;
      fallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOADDCARDCLEAR".equals(options)) {
      fallback.fragment.payData.clearCardInput = true;
      fallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOPAYHOME".equals(options)) {
      // Restarts the pay verify query with the fixed argument 1.
      new PayVerifyController(fallback.fragment, fallback.fragment.payData,
          1).startPayVerifyQuery();
    } else if ("FAILEDCLOSE".equals(options)) {
      ((CounterActivity) fallback.fragment.activity).finish();
    } else {
      payFragment.handleAction(options);
    }
  }
}
