/*
 * Dialog callback for the failure dialogs of SmsPayResultCallback that maps each button's option
 * code to an action. It covers the same codes as FallbackActionListener except CONTINUEPAY, so
 * that code falls through to the dialog's own handleAction.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.util.PayVerifyController;
import com.talrinor.payment.jdpaysdk.counter.base.DialogCallback;
import com.talrinor.payment.jdpaysdk.widget.dialog.DialogPresenter;

//失败结果弹窗
class SmsPayDialogListener implements DialogCallback {

  final SmsPayResultCallback payResultCallback;
  /**
   * The presenter that shows this dialog; it receives every code not handled here.
   */
  final DialogPresenter dialog;

  SmsPayDialogListener(SmsPayResultCallback payResultCallback, DialogPresenter dialog) {
    this.payResultCallback = payResultCallback;
    this.dialog = dialog;
  }

  @Override
  public void onDismissed() {

  }

  @Override
  public void onShown() {

  }

  @Override
  public void onCommand(String options) {

    // Codes are matched by calling equals on the constants, so a null option reaches the final
    // else.
    if ("GUIDEPAYTYPE".equals(options)) {
      ((CounterActivity) payResultCallback.fragment.activity)
          .onPayHelperResult(payResultCallback.fragment);
    } else if ("CLOSECOUNTER".equals(options)) {//关闭
      // CLOSECOUNTER finishes the activity without a cast, and FAILEDCLOSE finishes it through
      // CounterActivity; both end the activity.
      payResultCallback.fragment.activity.finish();
    } else if ("CHECKMOBILE".equals(options)) {//验证手机号
      ((CounterActivity) payResultCallback.fragment.activity).confirmPayStatus();
    } else if ("MODIFYCARDINFO".equals(
        options)) {//修改卡信息
      ((CounterActivity) payResultCallback.fragment.activity).queryPayStatus();
    } else if ("BACKTOCOMPLETE".equals(options)) {//返回填写页面
      ((CounterActivity) payResultCallback.fragment.activity).onBackPressed();
    } else if ("TOADDCARDINDEX".equals(options)) {//添加卡index
      // Both add-card codes return to AddCardFragment. cancelled is set before the pop, so
      // the flag is already in place when that page shows again.
      payResultCallback.fragment.payData.cancelled = false;
      payResultCallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOADDCARDCLEAR".equals(options)) {//添加卡clear
      payResultCallback.fragment.payData.cancelled = true;
      payResultCallback.fragment.activity.popToFragment(AddCardFragment.class);
    } else if ("TOPAYHOME".equals(options)) {//支付主页
      // TOPAYHOME builds a new PayVerifyController over the same fragment and payData and starts
      // its query.
      new PayVerifyController(payResultCallback.fragment, payResultCallback.fragment.payData,
          1).startPayVerifyQuery();
    } else if ("FAILEDCLOSE".equals(options)) {
      ((CounterActivity) payResultCallback.fragment.activity).finish();
    } else {
      // Unlisted codes, CONTINUEPAY among them, are left to the DialogPresenter.
      dialog.handleAction(options);
    }
  }
}
