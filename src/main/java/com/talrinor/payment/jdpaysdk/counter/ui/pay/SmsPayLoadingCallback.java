/*
 * Finishes the SmsPayResultCallback flow after the pay-result animation and picks one of three
 * routes for the captured CounterResult. With payData.needVerify it copies the result's step,
 * verification and SMS fields into payData and navigates by nextStep. If the result's channel has
 * showResult set, it stores the result, sets passwordMode to JDP_PAY_SUCCESS and pushes
 * RealNameSuccessFragment. Otherwise CounterActivity.handlePayResultInfo takes it. busy is set
 * true after whichever route ran.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

class SmsPayLoadingCallback implements CircleFinishListener {

  final SmsPayResultCallback payResultCallback;
  final Object result;

  SmsPayLoadingCallback(SmsPayResultCallback payResultCallback, Object result) {
    this.payResultCallback = payResultCallback;
    this.result = result;
  }

  @Override
  public void onCircleFinish(boolean isSuccess) {
    // needVerify is tested first, so a result with showResult still navigates when verification is
    // needed.
    if (payResultCallback.fragment.payData.needVerify) {
      payResultCallback.fragment.payData.payResult = (CounterResult) result;
      payResultCallback.fragment.payData.nextStep = ((CounterResult) result).nextStep;
      payResultCallback.fragment.payData.verifyType = ((CounterResult) result).verifyType;
      payResultCallback.fragment.payData.verifyValue = ((CounterResult) result).verifyValue;
      payResultCallback.fragment.payData.smsToken = ((CounterResult) result).smsToken;
      payResultCallback.fragment.payData.extraMessage = ((CounterResult) result).extraMessage;
      payResultCallback.fragment.payData.extraInfo = ((CounterResult) result).extraInfo;
      payResultCallback.fragment.payData.payResult = (CounterResult) result;
      CounterNavigator.navigate(payResultCallback.fragment.getActivity(), "",
          payResultCallback.fragment.payData.nextStep, true, (CounterResult) result);
    } else if (result != null
        && ((CounterResult) result).channel != null
        && ((CounterResult) result).channel.showResult) {
      // Reached only when result and its channel are non-null; a null result goes to
      // handlePayResultInfo instead.
      payResultCallback.fragment.payData.payResult = (CounterResult) result;
      payResultCallback.fragment.payData.passwordMode = "JDP_PAY_SUCCESS";
      payResultCallback.fragment.activity
          .pushFragment(new RealNameSuccessFragment());
    } else {
      ((CounterActivity) payResultCallback.fragment.activity)
          .handlePayResultInfo((CounterResult) result);
    }
    payResultCallback.fragment.payData.busy = true;
  }
}
