/*
 * Runs once the pay-result loading animation started by BizPayCallback ends, and routes the
 * CounterResult captured with it. When payData.needVerify is set, it copies the result's nextStep,
 * verification, SMS and extra fields into the shared payData and navigates by nextStep through
 * CounterNavigator. Otherwise the activity, cast to CounterActivity, handles the result. The
 * isSuccess argument plays no part, and busy is set true after either route.
 */
package com.talrinor.payment.jdpaysdk.counter.ui.pay;

import com.talrinor.payment.jdpaysdk.counter.data.CounterResult;
import com.talrinor.payment.jdpaysdk.util.CounterNavigator;
import com.talrinor.payment.jdpaysdk.util.payloading.listener.CircleFinishListener;

class BizLoadingCallback implements CircleFinishListener {

  final BizPayCallback bizCallback;
  /**
   * Held as Object and cast to CounterResult at each read, so any other type throws
   * ClassCastException there.
   */
  final Object result;

  BizLoadingCallback(BizPayCallback bizCallback, Object result) {
    this.bizCallback = bizCallback;
    this.result = result;
  }

  @Override
  public void onCircleFinish(boolean isSuccess) {
    if (bizCallback.fragment.payData.needVerify) {//独立路由
      bizCallback.fragment.payData.payResult = (CounterResult) result;
      bizCallback.fragment.payData.nextStep = ((CounterResult) result).nextStep;
      bizCallback.fragment.payData.verifyType = ((CounterResult) result).verifyType;
      bizCallback.fragment.payData.verifyValue = ((CounterResult) result).verifyValue;
      bizCallback.fragment.payData.smsToken = ((CounterResult) result).smsToken;
      bizCallback.fragment.payData.extraMessage = ((CounterResult) result).extraMessage;
      bizCallback.fragment.payData.extraInfo = ((CounterResult) result).extraInfo;
      bizCallback.fragment.payData.payResult = (CounterResult) result;
      CounterNavigator.navigate(bizCallback.fragment.getActivity(), "",
          bizCallback.fragment.payData.nextStep, true, (CounterResult) result);
    } else {
      ((CounterActivity) bizCallback.fragment.activity).handlePayResultInfo(
          (CounterResult) result);
    }
    bizCallback.fragment.payData.busy = true;
  }
}
